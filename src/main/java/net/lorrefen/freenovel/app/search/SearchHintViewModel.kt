/*
 * Loads three kinds of search hints: up to 10 history entries, hot words, and a "search"
 * recommendation with a count of 6. Each result is pushed into its own BehaviorSubject, so a view
 * that subscribes late still receives the latest value. Loading runs once on construction and
 * again on every `refresh` call. All subscriptions are kept until `onCleared`. The nested Factory
 * builds the model from repositories supplied by Injector.
 */
package net.lorrefen.freenovel.app.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import common.app.service.injection.Injector

import data.store.api.model.Recommend
import data.store.api.repository.RecommendRepository
import data.store.api.repository.SearchRepository

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

class SearchHintViewModel(
        private val mRepository: SearchRepository,
        private val mRecommendRepository: RecommendRepository
) : ViewModel() {

    private val disposables = CompositeDisposable()

    val historySubject = BehaviorSubject.create<List<String>> ()

    val hotSubject = BehaviorSubject.create<List<String>>()

    val recommendSubject = BehaviorSubject.create<Recommend>()

    init {
        refresh()
    }

    fun refresh() {

        val history = mRepository.searchHistory(10)
                .toObservable()
                .subscribe({ history ->
                    historySubject.onNext(history)
                }, {
                    // A failure is only printed. The subject keeps whatever value it last held, or
                    // none.
                    it.printStackTrace()
                })

        val hot = mRepository.hotWords()
                .subscribe({ hots ->
                    hotSubject.onNext(hots)
                } , {
                    it.printStackTrace()
                })

        val recommend = mRecommendRepository.getRecommend("search", null, 6)
                .toObservable()
                .subscribe({ recommend ->
                    recommendSubject.onNext(recommend)
                }, {
                    it.printStackTrace()
                })

        // Each refresh adds three more subscriptions. Earlier ones remain held until the ViewModel
        // is cleared.
        disposables.add(history)
        disposables.add(hot)
        disposables.add(recommend)
    }

    override fun onCleared() {
        // Disposes every held subscription. The subjects are not completed, so existing observers
        // simply stop receiving updates.
        disposables.clear()
    }

    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // Any other requested class falls through to the exception below. The cast is
            // unchecked but matches after this test.
            if (modelClass.isAssignableFrom(SearchHintViewModel::class.java)) {
                return SearchHintViewModel(Injector.getSearchRepository(), Injector.getRecommendRepository()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
