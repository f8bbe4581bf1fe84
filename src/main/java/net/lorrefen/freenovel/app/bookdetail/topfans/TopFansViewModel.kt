/*
 * Loads a book's reward ranking once, when the view model is built, and publishes the outcome as a
 * Resource on rewardsSubject. An empty list becomes an Empty state, a non-empty list becomes
 * Success with the list, and a failure becomes Error with the code and description taken from the
 * throwable. The request's subscription is held in disposables and ended in onCleared.
 */
package net.lorrefen.freenovel.app.bookdetail.topfans

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.elritix.data.BookDataRepository
import injection.Injector
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import model.BookRewardRank
import net.lorrefen.freenovel.app.common.errorCode
import net.lorrefen.freenovel.app.common.errorDesc
import repository.BookRepository
import resource.Resource
import resource.ResourceState

class TopFansViewModel(private val bookId: Int, repository: BookDataRepository) : ViewModel() {

    private val repository: BookRepository = repository

    private val disposables = CompositeDisposable()

    /**
     * A BehaviorSubject replays its latest Resource, so a screen that subscribes after the request
     * finished still gets the result.
     */
    val rewardsSubject: BehaviorSubject<Resource<List<BookRewardRank>>> = BehaviorSubject.create()

    init {
        // This runs only at construction, and nothing in this class requests the ranking again.
        requestBookRewardList()
    }

    override fun onCleared() {
        disposables.dispose()
    }


    private fun requestBookRewardList() {
        repository.getBookRewardRanking(bookId)
            .doOnSuccess {
                // An empty ranking is sent as the Empty state with no data, not as Success with an
                // empty list.
                if (it.list.isEmpty()) {
                    rewardsSubject.onNext(
                        Resource(
                            state = ResourceState.Empty
                        )
                    )
                } else {
                    rewardsSubject.onNext(
                        Resource(
                            state = ResourceState.Success,
                            data = it.list
                        )
                    )
                }
            }
            .doOnError {
                val code = it.errorCode()
                val desc = it.errorDesc()
                rewardsSubject.onNext(Resource(state = ResourceState.Error(code, desc)))
            }
            .subscribe({ }, { })
            .addTo(disposables)
    }

    class TopFansViewModelFactory(private val bookId: Int) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only TopFansViewModel or its supertypes are served; any other class throws.
            if (modelClass.isAssignableFrom(TopFansViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return TopFansViewModel(bookId, Injector.bookRepository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
