/*
 * Handles one step of loading a ranking tab, chosen by type. Type 0 turns the ranking response
 * into Book rows, caches them under page and returns them. Type 1 reports a failed request to
 * errorSubject and, when sections are showing, schedules a type-2 step 200 ms later. Any other
 * type marks the section at index page as ERROR and republishes the sections. In
 * HomeViewModel.requestRankingList, page is a rankId for type 0 but a section index for types 1
 * and 2.
 */
package net.lorrefen.freenovel.app.home

import com.elritix.domain.model.State

import io.reactivex.Observable

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import app.model.Book
import app.model.RankBook
import app.model.RankingBookList
import app.model.StoreRecommend

import repository.code
import repository.desc

import resource.Failure
import resource.Resource

class HomeRequestCallback(
    private val viewModel: HomeViewModel,
    private val page: Int,
    private val type: Int) : Function1<Any?, Any> {

    /**
     * Returns the Book list for type 0 and Unit for every other type.
     */
    override fun invoke(p1: Any?): Any {
        when (type) {
            0 -> {
                val rankList = p1 as RankingBookList
                val list = rankList.list.map {
                    it as RankBook
                    Book(
                        it.bookId,
                        it.name,
                        it.totalPv,
                        it.bookCover,
                        it.rankGroupId,
                        it.rankType,
                        it.dataId,
                        it.subCategory,
                        it.sourceTotalPv,
                    )
                }

                viewModel.sectionCache.put(page, list)
                return list
            }
            1 -> {
                val error = p1 as Throwable

                // With an empty bookList there is no section to mark, so only the error is
                // published.
                if (viewModel.bookList.isNotEmpty()) {
                    // Mark the failed section as errored shortly after the failure
                    val markError = HomeRequestCallback(viewModel, page, 2)
                    viewModel.disposables.add(Observable.timer(200L, TimeUnit.MILLISECONDS).subscribe {
                        markError(it)
                    }
                    )
                }

                // Published whether or not a section is marked; HomeFragment stops its refresh
                // spinner on it.
                viewModel.errorSubject.onNext(Resource<Any>(Failure(error.code, error.desc)))
            }
            else -> {
                // Builds a new list holding the same section objects, with the one at index page
                // changed to ERROR in place. An out-of-range page marks nothing.
                val newList = ArrayList<StoreRecommend>().apply {
                    viewModel.bookList.forEachIndexed { i, sectionBook ->
                        if (i == page) {
                            sectionBook.state = State.ERROR
                        }
                        add(sectionBook)
                    }
                }

                viewModel.updateBooks(newList)
            }
        }
        return Unit
    }
}
