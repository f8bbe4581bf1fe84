/*
 * Loads the books of one ranking, chosen by type, as soon as the model is created. It publishes
 * Success with the returned list, or Error with ErrorHelper's code and message, on moreState. No
 * Loading or Empty state is sent, so an empty list arrives as Success. The factory supplies type
 * because the constructor needs it.
 */
package net.lorrefen.freenovel.app.ranking.more

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import bc.Resource
import bc.ResourceState
import com.elritix.data.BookRepositoryImpl
import com.elritix.domain.ErrorHelper
import fc.RepositoryProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import qb.Book
import rb.BookRepository

class RankingMoreViewModel(repository: BookRepositoryImpl, type: String) : ViewModel() {
    val repository: BookRepository = repository

    val type: String = type

    val disposables = CompositeDisposable()

    /**
     * Replays the latest result, so an observer that attaches after the load finishes still
     * receives it.
     */
    val moreState = BehaviorSubject.create<Resource<List<Book>>>()

    override fun onCleared() {
        disposables.dispose()
    }

    init {
        requestRankBookList()
    }

    /**
     * Each call adds another subscription, and every result reaches moreState in the order the
     * requests complete.
     */
    fun requestRankBookList() {
        val disposable = repository.getRankBookList(type, null)
                .map { Resource(ResourceState.Success, it) }
                .onErrorReturn { Resource(ResourceState.Error(ErrorHelper.code(it), ErrorHelper.message(it)), null) }
                .subscribe { moreState.onNext(it) }
        disposables.add(disposable)
    }

    /**
     * The view must supply type when it builds the factory, because every model this factory
     * creates uses it.
     */
    class Factory(val type: String) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(RankingMoreViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return RankingMoreViewModel(RepositoryProvider.get(), type) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
