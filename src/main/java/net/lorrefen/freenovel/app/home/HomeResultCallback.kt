/*
 * Routes the results of HomeViewModel's requests by type. Type 0 forwards a Resource to
 * resultSubject. Type 1 rebuilds bookList from the recommendations and returns a Success, and any
 * other type publishes a Resource to stateSubject. fetchRecommends chains types 1 and 2, so the
 * list built here reaches the fragment as a state.
 */
package net.lorrefen.freenovel.app.home

import java.util.ArrayList

import app.model.Book
import app.model.RankTitle
import app.model.StoreRecommend

import resource.Resource
import resource.Success

class HomeResultCallback(private val viewModel: HomeViewModel, private val type: Int) : Function1<Any?, Any> {

    override fun invoke(it: Any?): Any {
        when (type) {
            0 -> {
                viewModel.resultSubject.onNext(it as Resource<*>)
                return Unit
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val bb = (it as List<StoreRecommend>)
                // bookList is replaced outright. For each section that has titles, the first title
                // is selected and its books are cached under its rankId, so requestRankingList can
                // switch back to that tab without a request.
                viewModel.bookList.clear()
                val list = ArrayList<StoreRecommend>()
                bb.forEachIndexed { _, e ->
                    val title = e.rankTitleList
                    if (title.isNotEmpty()) {
                        // The first title of a section is selected and its books are cached
                        viewModel.sectionCache[(title[0] as RankTitle).rankId] = e.books as List<Book>
                        (title[0] as RankTitle).selected = true
                    }
                    list.add(e)
                }

                viewModel.bookList.addAll(list)
                // The Success carries bookList itself, not a copy.
                return Resource(Success, viewModel.bookList)
            }
            else -> {
                viewModel.stateSubject.onNext(it as Resource<*>)
                return Unit
            }
        }
    }
}
