/*
 * Submits one chapter issue report through the issue-report repository and exposes its outcome as
 * a stream of resources. reportChapterIssues wraps the returned MessageResult in a Success
 * resource, or maps any error to an Error resource with the resolved code and description. It then
 * pushes that resource into a behavior subject, which results exposes read-only. The request
 * subscription sits in a composite disposable that onCleared disposes.
 */
package net.lorrefen.freenovel.app.reader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import bc.Resource
import bc.ResourceState
import com.elritix.data.IssueReportDataRepository
import com.elritix.data.DataContainer
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import qb.MessageResult
import rb.IssueReportRepository

class IssueViewModel(repository: IssueReportDataRepository) : ViewModel() {

    private val repository: IssueReportRepository = repository
    private val disposables = CompositeDisposable()
    /**
     * Replays the latest report outcome to each new subscriber of results.
     */
    private val resultSubject = BehaviorSubject.create<Resource<MessageResult>>()

    val results: Observable<Resource<MessageResult>> = resultSubject.hide()

    override fun onCleared() {
        disposables.dispose()
    }

    fun reportChapterIssues(
        bookId: Int,
        chapterId: Int,
        types: Int,
        content: String,
        chapterText: String
    ) {
        // All five arguments go to the repository exactly as given, with no checks here, so an
        // empty content or chapterText is sent unchanged.
        val disposable = repository.reportChapterIssues(bookId, chapterId, types, content, chapterText)
            .map { Resource(ResourceState.Success, it) }
            .onErrorReturn {
                // With the error mapped to a Resource with null data, the chain finishes normally
                // and the bare subscribe() needs no error handler.
                Resource(
                    ResourceState.Error(
                        app.dispatch.ErrorHandler.toResolvedError(it).code,
                        app.dispatch.ErrorHandler.toResolvedError(it).desc
                    ),
                    null
                )
            }
            .doOnSuccess { resultSubject.onNext(it) }
            .subscribe()
        disposables.add(disposable)
    }

    class Factory : ViewModelProvider.Factory {
        /**
         * modelClass is not checked; the cast below succeeds only when IssueViewModel is the class
         * requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {

            // Built per factory call on DataContainer rather than taken from a shared accessor.
            val repository = IssueReportDataRepository(DataContainer)
            @Suppress("UNCHECKED_CAST")
            return IssueViewModel(repository) as T
        }
    }

}
