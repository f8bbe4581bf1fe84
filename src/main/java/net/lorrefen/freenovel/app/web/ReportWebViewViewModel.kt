/*
 * Sends an issue report, made of text with an optional type and file, through
 * IssueReportDataRepository and publishes the outcome on reportResultSubject. onErrorReturn maps a
 * failure to an Error resource instead of ending the stream, so failures also reach doOnSuccess
 * and get published. onCleared clears the subscriptions. Factory constructs the model directly.
 */
package net.lorrefen.freenovel.app.web

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.elritix.data.IssueReportDataRepository
import injection.RepositoryProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import model.ReportResult
import resource.Resource
import resource.ResourceState
import java.io.File

class ReportWebViewViewModel : ViewModel() {

    val disposables = CompositeDisposable()

    val repository = IssueReportDataRepository(RepositoryProvider.store)

    /**
     * This is a BehaviorSubject, so it keeps the latest result, and a view that subscribes after
     * the report finishes still receives it.
     */
    val reportResultSubject = BehaviorSubject.create<Resource<ReportResult>>()

    override fun onCleared() {
        disposables.clear()
    }

    fun reportChapterIssues(content: String, type: String?, file: File?) {
        disposables.add(repository.reportWebError(content, type, file)
            .map { Resource(ResourceState.Success, it) }
            .onErrorReturn { Resource(ResourceState.Error(it.code, it.desc), null) }
            .doOnSuccess {
                reportResultSubject.onNext(it)
            }
            .subscribe())
    }

    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ReportWebViewViewModel() as T
        }
    }
}
