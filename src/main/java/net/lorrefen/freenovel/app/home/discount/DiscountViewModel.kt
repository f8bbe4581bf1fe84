/*
 * Loads pages of discounted books for one category and publishes each result through state. The
 * first page is requested when the view model is built, and each later call to requestDiscountList
 * asks for the page stored from the last response. Subscriptions are collected so that onCleared
 * cancels them.
 */
package net.lorrefen.freenovel.app.home.discount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.elritix.data.DataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import qb.BookList
import rb.BookRepository
import fc.Injection
import bc.Resource
import bc.ResourceState

class DiscountViewModel(
    repository: DataRepository,
    private val categoryId: Int
) : ViewModel() {
    private val repository: BookRepository = repository

    private val disposables = CompositeDisposable()
    val state: BehaviorSubject<Resource<BookList>> = BehaviorSubject.create()

    /**
     * Holds the page to request next. It starts at 0 and is replaced after every response.
     */
    private var page = 0

    init {
        requestDiscountList()
    }

    override fun onCleared() {
        disposables.dispose()
    }

    fun requestDiscountList() {
        val subscribe = repository.getDiscountList(categoryId, page)
            .map {
                Resource(ResourceState.Success, it)
            }
            .onErrorReturn { Resource.error(it) }
            .doOnSuccess {
                // A response with nextPage 2 makes the next call request page 2. An error Resource
                // has null data, so page falls back to 0 and the next call starts over.
                page = it.data?.nextPage ?: 0
                state.onNext(it)
            }
            .subscribe()
        disposables.add(subscribe)
    }

    class Factory(private val categoryId: Int) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (!modelClass.isAssignableFrom(DiscountViewModel::class.java)) {
                throw IllegalArgumentException("Unknown ViewModel class")
            }

            @Suppress("UNCHECKED_CAST")
            return DiscountViewModel(
                Injection.provideRepository(),
                categoryId
            ) as T
        }
    }
}
