/*
 * Loads a tag's books and its filter options from BookRepository2 and publishes each outcome as a
 * Resource on BehaviorSubjects. Errors are mapped to Failure resources instead of error events, so
 * the subjects stay open for later loads. init starts the first book load and a one-off filter
 * load. loadData reads pageIndex, fromId and toId, which the fragment sets before calling it, and
 * every subscription goes into disposables, which onCleared disposes.
 */
package app.listeners

import androidx.lifecycle.ViewModel
import app.repository.BookRepository2
import app.resource.Failure
import app.resource.Loading
import app.resource.Resource
import app.resource.Success
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import repository.code
import repository.desc

class TagBookViewModel(val repository: BookRepository2, val tag: String, val source: String?) : ViewModel() {
    val disposables = CompositeDisposable()
    /** They keep their last result: the init-time loads can answer before the fragment subscribes. */
    val successSubject = BehaviorSubject.create<Resource<*>>()
    val failureSubject = BehaviorSubject.create<Resource<*>>()
    val pageSubject = BehaviorSubject.create<Resource<*>>()
    var pageIndex = TagBookListFragment.DEFAULT_PAGE
    var fromId: Int? = null
    var toId: Int? = null

    init {
        loadData()
        // Runs once, with pageIndex still 0, and publishes its result on pageSubject.
        val dispose = repository.searchFilters(data = "", offset = pageIndex, selectTag = tag, source = source)
                .map { Resource(Success, it) }
                .onErrorReturn { Resource(Failure(it.code, it.desc)) }
                .doOnSuccess { pageSubject.onNext(it) }
                .subscribe()
        disposables.add(dispose)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    fun loadData() {
        // Loading is emitted only for the first page, so fetching later pages does not replace a
        // shown list with the loading view.
        if (pageIndex == TagBookListFragment.DEFAULT_PAGE)
            successSubject.onNext(Resource<Any>(Loading))
        val dispose = repository.searchByTag(pageIndex, fromId, toId, source, tag)
                .map { Resource(Success, it) }
                .onErrorReturn { Resource(Failure(it.code, it.desc)) }
                .doOnSuccess { successSubject.onNext(it) }
                .subscribe()
        disposables.add(dispose)
    }
}
