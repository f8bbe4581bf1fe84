/*
 * Loads one page of genre books for a fixed type and classId and publishes it as a Resource
 * through results. requestGenreList turns each repository reply into an Empty, Success or Error
 * Resource and pushes it into the subject, which the view observes. The constructor asks for page
 * 0, and every subscription sits in one CompositeDisposable that is disposed when the ViewModel is
 * cleared.
 */
package net.lorrefen.freenovel.app.genre.more

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import resource.Resource
import resource.ResourceState
import com.elritix.data.GenreDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import model.GenreBookItem
import model.ReadLogPage
import provider.RepositoryProvider
import repository.GenreRepository

class GenreMoreViewModel(
    repository: GenreDataRepository,
    val type: Int,
    val classId: String,
) : ViewModel() {

    private val repository: GenreRepository = repository

    private val disposables = CompositeDisposable()

    /**
     * A BehaviorSubject replays its latest value, so a view that subscribes after the init request
     * still gets that page. It holds only the newest page, and pages are not merged.
     */
    val results: BehaviorSubject<Resource<ReadLogPage<GenreBookItem>>> = BehaviorSubject.create()

    init {
        requestGenreList(0)
    }

    class Factory(private val type: Int, private val classId: String) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T: ViewModel> create(modelClass: Class<T>): T {
            // The factory builds only this class. Any other requested class is rejected with
            // IllegalArgumentException.
            if (modelClass.isAssignableFrom(GenreMoreViewModel::class.java)) {
                return GenreMoreViewModel(
                    RepositoryProvider.provideGenreDataRepository(),
                    type,
                    classId
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    override fun onCleared() {
        disposables.dispose()
    }

    fun requestGenreList(page: Int) {
        // An empty list becomes Empty with no data. A failure becomes Error with its code and
        // message, and a null message becomes "". Each call emits one more value into results.
        disposables.add(repository.getGenreList(type, classId, page, null, null, null)
            .map { if (it.list.isEmpty()) Resource(ResourceState.Empty) else Resource(ResourceState.Success, it) }
            .onErrorReturn { Resource(ResourceState.Error(it.code, it.message.orEmpty())) }
            .doOnSuccess { results.onNext(it) }
            .subscribe())
    }
}
