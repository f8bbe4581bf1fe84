/*
 * Loads the detail entries of one feedback item as soon as the view model is built, and publishes
 * the outcome as a Resource on a subject that the screen observes. The repository result becomes
 * Empty or Content, and any error becomes an Error state before the value is pushed to the
 * subject. The subscription lives in a CompositeDisposable that is cleared with the view model,
 * and the nested factory supplies the repository and the feedback id.
 */
package net.lorrefen.freenovel.app.feedback.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.elritix.data.UserDataRepository
import injection.RepositoryProvider
import io.reactivex.disposables.CompositeDisposable
import model.FeedDetailItem
import resource.Resource
import resource.ResourceState

class FeedBackDetailViewModel(
    private val repository: UserDataRepository,
    private val feedbackId: Int,
) : ViewModel() {
    private val disposables = CompositeDisposable()

    /**
     * As a BehaviorSubject it replays the latest Resource to late subscribers, such as a screen
     * that is recreated after the load ended.
     */
    val feedListSubject = io.reactivex.subjects.BehaviorSubject.create<Resource<List<FeedDetailItem>>>()

    init {
        requestFeedListList()
    }

    override fun onCleared() {
        disposables.clear()
    }

    private fun requestFeedListList() {
        disposables.add(
            repository.getFeedDetailList(feedbackId)
                .map {
                    // An empty list yields Empty with null data, so observers don't have to check
                    // for zero items.
                    if (it.isEmpty()) {
                        Resource(ResourceState.Empty, null)
                    } else {
                        Resource(ResourceState.Content, it)
                    }
                }
                // Failures are delivered as an error state instead of ending the stream
                .onErrorReturn {
                    val exception = it.resolveException()
                    Resource(ResourceState.Error(exception.code, exception.desc), null)
                }
                .doOnSuccess {
                    feedListSubject.onNext(it)
                }
                .subscribe()
        )
    }
    class FeedBackDetailViewModelFactory(
        private val feedbackId: Int,
    ) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom accepts this class or any of its supertypes, so a request for plain
            // ViewModel also builds this view model.
            if (modelClass.isAssignableFrom(FeedBackDetailViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return FeedBackDetailViewModel(RepositoryProvider.provideUserDataRepository(), feedbackId) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
