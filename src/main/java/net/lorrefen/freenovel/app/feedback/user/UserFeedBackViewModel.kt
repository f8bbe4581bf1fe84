/*
 * Loads pages of the user's feedback list and publishes each result as a Resource on a subject
 * that the screen observes. Page 0 is requested on construction and later pages on demand. Each
 * page is mapped to Empty or Content, and errors become an Error state. Subscriptions are
 * collected in a CompositeDisposable that is cleared with the view model.
 */
package net.lorrefen.freenovel.app.feedback.user

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.elritix.data.UserDataRepository
import injection.RepositoryProvider
import io.reactivex.disposables.CompositeDisposable
import model.UserFeedItem
import resource.Resource
import resource.ResourceState

class UserFeedBackViewModel(
    private val repository: UserDataRepository
) : ViewModel() {
    private val disposables = CompositeDisposable()

    val feedListSubject = io.reactivex.subjects.BehaviorSubject.create<Resource<List<UserFeedItem>>>()

    init {
        requestFeedListList(0)
    }

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Each call adds its own subscription, and its result replaces the subject's latest value
     * instead of joining earlier pages. With overlapping calls, subscribers see whichever call
     * finished last.
     */
    fun requestFeedListList(page: Int) {
        disposables.add(
            repository.getUserFeedList(page)
                .map {
                    if (it.isEmpty()) {
                        Resource(ResourceState.Empty, null)
                    } else {
                        Resource(ResourceState.Content, it)
                    }
                }
                // Failures are delivered as an error state instead of ending the stream
                .onErrorReturn {
                    val exception = it.resolveException()
                    Resource(
                        ResourceState.Error(exception.code, exception.desc),
                        null
                    )
                }
                .doOnSuccess {
                    // This runs after the error mapping, so failures also reach subscribers as a
                    // value instead of ending the subject.
                    feedListSubject.onNext(it)
                }
                .subscribe()
        )
    }

    class UserFeedBackViewModelFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(UserFeedBackViewModel::class.java)) {
                return UserFeedBackViewModel(RepositoryProvider.provideUserDataRepository()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
