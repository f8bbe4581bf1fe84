/*
 * Runs keyword searches against BookRepository2 and publishes their outcome through three RxJava
 * subjects that SearchResultListFragment subscribes to. search resets paging and emits a loading
 * state, then sends the first page to stateSubject and its page number to pageSubject; searchMore
 * fetches the following page into eventSubject. Both turn errors into error Resources, keep the
 * next page in currentPage, and ignore results whose keyword no longer matches the latest search.
 * cursor and sortOrder must be set before a call, since each request reads them.
 */
package net.lorrefen.freenovel.app.search

import android.os.Bundle
import androidx.lifecycle.ViewModel
import app.account.ViewModelFactory
import androidx.lifecycle.ViewModelProvider
import app.util.SdkUtils
import com.google.firebase.analytics.FirebaseAnalytics
import app.repository.BookRepository
import app.repository.BookRepository2
import io.reactivex.disposables.CompositeDisposable
import tk.LoadingState2
import tk.Resource
import app.dispatch.ErrorHandler
import resource.LoadSuccess
import app.model.Pagination
import resource.ResourceState

class SearchViewModel(
    private val repository: BookRepository2,
    bookRepository: BookRepository,
) : ViewModel() {

    private val disposables = CompositeDisposable()
    /**
     * A BehaviorSubject keeps the last state, so a view that subscribes after the search began
     * still gets the loading state or the result.
     */
    val stateSubject = io.reactivex.subjects.BehaviorSubject.create<Resource<*>>()
    val pageSubject = io.reactivex.subjects.PublishSubject.create<Int>()
    val eventSubject = io.reactivex.subjects.BehaviorSubject.create<Any>()
    /**
     * The page to ask for next; a negative value ends paging in searchMore.
     */
    var currentPage: Int = 0
        private set

    var keyword = ""
        private set

    var sortOrder: Int? = null
    var cursor: String? = null

    /**
     * Disposing the container cancels any in-flight request when the model is discarded.
     */
    override fun onCleared() = disposables.clear()

    fun search(keyword: String, sortOrder: Int?) {
        currentPage = 0
        this.keyword = keyword
        stateSubject.onNext(Resource<Any?>(LoadingState2.LOADING))

        disposables.add(
            repository
                .searchByKeyword(currentPage, this.sortOrder, sortOrder, keyword, cursor)
                .doOnSuccess {
                    // Each later search call replaces this.keyword, so a slower response for an
                    // older keyword is not published.
                    if (keyword == this.keyword) {
                        pageSubject.onNext(currentPage)
                    }
                }
                .map { Resource<Any?>(LoadSuccess, it) }
                .onErrorReturn { Resource(ResourceState.Error(ErrorHandler.toResolvedError(it).code, ErrorHandler.toResolvedError(it).desc), null) }
                .doOnSuccess {
                    if (keyword == this.keyword) stateSubject.onNext(it)
                    // As SearchPageStateHandler: the page asked for next is the next_offset answered.
                    if (keyword == this.keyword) currentPage = (it.data as Pagination?)?.next ?: 0
                }
                .subscribe()
        )
        // Logged on every call, including reruns from retries and keyword changes.
        SdkUtils.mFbLogger.logEvent("fb_mobile_search")

        (SdkUtils.mAnalytics.firebase as FirebaseAnalytics).logEvent(FirebaseAnalytics.Event.SEARCH, null as Bundle?)
    }

    /** The next page for the current keyword (none after a next_offset below 0); the result goes to [eventSubject]. */
    fun searchMore(sortOrder: Int?) {
        // The page and keyword are read once, before the request, so the response is compared with
        // the keyword it was requested for.
        val page = currentPage
        if (page < 0) return
        val keyword = this.keyword
        disposables.add(
            repository
                .searchByKeyword(page, this.sortOrder, sortOrder, keyword, cursor)
                .map { Resource<Any?>(LoadSuccess, it) }
                .onErrorReturn { Resource(ResourceState.Error(ErrorHandler.toResolvedError(it).code, ErrorHandler.toResolvedError(it).desc), null) }
                .doOnSuccess {
                    // A result for a keyword that has since changed is dropped.
                    if (keyword == this.keyword) {
                        // An error leaves currentPage unchanged, so the next searchMore asks for
                        // the same page again.
                        if (it.state is LoadSuccess) currentPage = (it.data as Pagination?)?.next ?: 0
                        eventSubject.onNext(it)
                    }
                }
                .subscribe()
        )
    }

    /** Builds the model as the app's factory does (its kind 28). */
    class Factory : ViewModelProvider.Factory by ViewModelFactory(28)
}
