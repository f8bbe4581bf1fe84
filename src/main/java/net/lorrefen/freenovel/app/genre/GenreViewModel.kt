/*
 * Fetches the genre list when the view model is built, and again on each requestGenreList call,
 * publishing every result as a Resource on a BehaviorSubject that the screen observes. Successful
 * results are wrapped as Content, and errors are converted by toApiError into an Error state. The
 * subscription is held in a CompositeDisposable that is cleared with the view model.
 */
package net.lorrefen.freenovel.app.genre

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.elritix.data.GenreDataRepository
import injection.RepositoryProvider
import io.reactivex.disposables.CompositeDisposable
import app.model.NewGenreList
import resource.Resource
import resource.ResourceState
import v8.toApiError

class GenreViewModel(
    private val repository: GenreDataRepository
) : ViewModel() {
    private val disposables = CompositeDisposable()

    val genreSubject = io.reactivex.subjects.BehaviorSubject.create<Resource<NewGenreList>>()

    init {
        requestGenreList()
    }

    override fun onCleared() {
        disposables.clear()
    }

    fun requestGenreList() {
        disposables.add(
            repository.getGenreList(null)
                .map { Resource(ResourceState.Content, it) }
                .onErrorReturn {
                    val exception = it.toApiError()
                    Resource(
                        ResourceState.Error(exception.code, exception.desc),
                        null
                    )
                }
                .doOnNext {
                    // doOnNext forwards every emitted value, so if the repository stream emits
                    // more than once, each value updates the subject.
                    genreSubject.onNext(it)
                }
                .subscribe()
        )
    }

    class GenreViewModelFactory: ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(GenreViewModel::class.java)) {
                return GenreViewModel(RepositoryProvider.provideGenreDataRepository()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
