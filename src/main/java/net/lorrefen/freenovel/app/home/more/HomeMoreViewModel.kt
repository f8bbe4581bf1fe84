/*
 * Loads one home section's full book list once, when the view model is built, and publishes the
 * outcome through state. The Factory's sectionId becomes the id passed to the repository. Errors
 * are turned into Resources, and the subscription is disposed in onCleared.
 */
package net.lorrefen.freenovel.app.home.more

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.elritix.data.HomeDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import qb.BookList
import rb.HomeRepository
import fc.Injection
import bc.Resource
import bc.ResourceState

class HomeMoreViewModel(
    repository: HomeDataRepository,
    private val id: String
) : ViewModel() {
    /**
     * This compiles only if HomeDataRepository is a HomeRepository.
     */
    private val repository: HomeRepository = repository

    private val disposables = CompositeDisposable()

    /**
     * New subscribers get the latest result replayed, including one emitted before they
     * subscribed.
     */
    val state: BehaviorSubject<Resource<BookList>> = BehaviorSubject.create()

    init {
        requestMoreList()
    }

    override fun onCleared() {
        disposables.dispose()
    }

    fun requestMoreList() {
        // The second argument is always null here, so every call requests the same list for this
        // id.
        val subscribe = repository.getMoreList(id, null)
            .map {
                Resource(ResourceState.Success, it)
            }
            .onErrorReturn {
                // Turning the error into a Resource keeps the failure flowing to state as a normal
                // emission.
                Resource.error(it)
            }
            .doOnSuccess {
                state.onNext(it)
            }
            .subscribe()
        disposables.add(subscribe)
    }

    class Factory(private val sectionId: String) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (!modelClass.isAssignableFrom(HomeMoreViewModel::class.java)) {
                throw IllegalArgumentException("Unknown ViewModel class")
            }

            @Suppress("UNCHECKED_CAST")
            return HomeMoreViewModel(
                Injection.provideHomeRepository(),
                sectionId
            ) as T
        }
    }
}
