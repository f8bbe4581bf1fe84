/*
 * Holds the ranking screen's state. On creation it requests the ranking tabs and publishes
 * Loading, then Empty, Success or Error, on tabState, which replays the latest value to new
 * observers. rankingList, page and listState are shared with the list mappers, which append each
 * page to rankingList. All subscriptions are disposed when the model is cleared.
 */
package net.lorrefen.freenovel.app.ranking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import bc.Resource
import bc.ResourceState
import com.elritix.data.BookRepositoryImpl
import com.elritix.domain.ErrorHelper
import com.elritix.domain.model.RankingTab
import fc.RepositoryProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import qb.Book
import rb.BookRepository

class RankingViewModel(repository: BookRepositoryImpl) : ViewModel() {
    val repository: BookRepository = repository

    val disposables = CompositeDisposable()

    val rankingList: MutableList<Book> = ArrayList()

    /**
     * Read by the page mapper: an empty page counts as NoMore when page is above 1 and as Empty
     * otherwise.
     */
    var page = 1

    val tabState = BehaviorSubject.create<Resource<List<RankingTab>>>()

    /**
     * Unlike tabState, this subject does not replay, so an observer that subscribes after an
     * emission misses it.
     */
    val listState = PublishSubject.create<Resource<List<Book>>>()

    override fun onCleared() {
        disposables.dispose()
    }

    init {
        requestRankingTabList()
    }

    fun requestRankingTabList() {
        tabState.onNext(Resource(ResourceState.Loading, null))
        val disposable = repository.getRankingTabs(null)
                .map<Resource<List<RankingTab>>> {
                    // An empty tab list maps to Empty with null data, not to Success with an empty
                    // list.
                    if (it.tabs.isEmpty()) {
                        Resource(ResourceState.Empty, null)
                    } else {
                        Resource(ResourceState.Success, it.tabs)
                    }
                }
                .onErrorReturn { Resource(ResourceState.Error(ErrorHelper.code(it), ErrorHelper.message(it)), null) }
                .subscribe { tabState.onNext(it) }
        // Kept so that onCleared can dispose the request if the model is cleared before it
        // finishes.
        disposables.add(disposable)
    }

    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(RankingViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return RankingViewModel(RepositoryProvider.get()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
