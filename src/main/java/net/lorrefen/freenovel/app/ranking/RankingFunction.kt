/*
 * Turns fetched ranking pages into Resources and publishes them on the view model's subjects, with
 * the mode choosing which step runs.
 */
package net.lorrefen.freenovel.app.ranking

import app.model.RankingBookList
import status.ChapterEvent
import status.LoadLoading
import status.LoadSuccess
import status.Resource

class RankingFunction(private val viewModel: RankingViewModel, private val mode: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = when (mode) {
        0 -> with(value as RankingBookList) {
            when {
                // For example, an empty page 3 yields ChapterEvent and an empty page 1 yields
                // LoadLoading.
                this.list.isEmpty() -> Resource(if (viewModel.page > 1) ChapterEvent else LoadLoading)
                else -> Resource(LoadSuccess, viewModel.tabs.apply {
                    addAll(list)
                })
            }
        }
        1 -> {
            viewModel.errorSubject.apply {
                with(value as Resource<*>) {
                    this@apply.onNext(this)
                    if (state == LoadSuccess) {
                        // A page shorter than 15 also ends paging, and a null list counts as 0.
                        if (((data as List<*>?)?.size ?: 0) < 15) {
                            this@apply.onNext(Resource<Any>(state = ChapterEvent))
                        }
                    }
                }
            }
            Unit
        }
        else -> {
            viewModel.tabSubject.onNext(value as Resource<*>)
            Unit
        }
    }
}
