/*
 * Holds the home screen's recommendation sections and loads them through RxJava subjects that the
 * fragment observes. fetchRecommends loads every section and passes the result through
 * HomeResultCallback, which fills bookList and sectionCache. requestRankingList switches one
 * section to another ranking tab, either from sectionCache or through a request whose steps run in
 * HomeRequestCallback. handleAppLink searches by the keyword in an app link and caches successful
 * results per keyword. Each subscription is added to disposables, which onCleared disposes.
 */
package net.lorrefen.freenovel.app.home

import android.net.Uri

import androidx.lifecycle.ViewModel

import app.model.Pagination
import app.model.SearchBook

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.util.ArrayList
import java.util.LinkedHashMap

import app.model.Book
import app.model.RankTitle
import com.elritix.domain.model.State
import app.model.StoreRecommend

import provider.RepositoryProvider

import repository.BookStoreRepository
import repository.code
import repository.desc
import repository.mapApiError

import resource.Failure
import resource.Loading
import resource.Resource
import resource.Success

class HomeViewModel(
    val repository: BookStoreRepository,
    val tabType: Int,
) : ViewModel() {

    var page = 0

    val disposables = CompositeDisposable()
    val sessionHolder = RepositoryProvider.sessionRepository()

    private val userRepository = RepositoryProvider.userRepository()

    /**
     * A BehaviorSubject replays its latest state to a subscriber that arrives after the emission.
     */
    val stateSubject = BehaviorSubject.create<Resource<*>>()
    val resultSubject = PublishSubject.create<Resource<*>>()
    val errorSubject = PublishSubject.create<Resource<*>>()
    val bookList = ArrayList<StoreRecommend>()
    /**
     * Keyed by rankId; filled from the first title of each section and from each ranking tab that
     * loads.
     */
    val sectionCache = LinkedHashMap<Int, List<Book>>()

    val apiHolder = RepositoryProvider.searchRepository()

    /**
     * Successful search results, keyed by keyword.
     */
    val keywordHolder = LinkedHashMap<String, List<SearchBook>>()

    val searchLiveData = PublishSubject.create<Resource<*>>()

    var appLink: String = ""

    /** The top tag whose books are shown (HomeController.refreshTopTagBooks). */
    var selectedTagPosition = 0

    /**
     * Loading starts as soon as the ViewModel is created.
     */
    init {
        fetchRecommends(false)
    }

    /**
     * onErrorReturn turns any failure, including one thrown while mapping, into a Failure that
     * publishState emits just like a success. The stream therefore ends without an error.
     */
    fun fetchRecommends(refresh: Boolean) {
        if (!refresh) {
            stateSubject.onNext(Resource<Any>(Loading))
        }
        val key = RepositoryProvider.recommendKey()
        val toRecommendState = HomeResultCallback(this, 1)
        val publishState = HomeResultCallback(this, 2)
        val disposable = repository
            .getStoreRecommends(key, refresh, tabType)
            .map { toRecommendState(it) }
            .onErrorReturn { error -> Resource<Any>(Failure(error.code, error.desc)) }
            .doOnNext { publishState(it) }
            .subscribe()
        disposables.add(disposable)
    }

    /**
     * An empty list is ignored. Otherwise the new list is emitted before bookList is replaced with
     * copies of its entries.
     */
    fun updateBooks(newList: ArrayList<StoreRecommend>) {
        if (newList.isNotEmpty()) {
            stateSubject.onNext(Resource(Success, newList))
            bookList.clear()
            bookList.addAll(newList)
        }
    }

    override fun onCleared() {
        disposables.dispose()
    }

    fun handleAppLink(appLink: String) {
        val uri = Uri.parse(appLink.trim())
        val keyword = uri.getQueryParameter("keyword") ?: ""
        val section = uri.getQueryParameter("section") ?: ""

        this.appLink = appLink

        // A cached keyword emits its results at once, with no Loading state and no request.
        val list = keywordHolder[keyword]
        if (list != null) {
            searchLiveData.onNext(Resource(Success, list))
            return
        }
        searchLiveData.onNext(Resource<Any>(Loading))

        // Searched in the store section the user reads in (the repository's own section).
        val iterator = apiHolder
            .searchByKeyword(0, null, null, keyword, null)
            .map { page -> (page as Pagination).data.map { it as SearchBook } }
            .map { books -> Resource(Success, books) }
            .onErrorReturn { error -> Resource(Failure(error.code, error.desc)) }
            .doOnSuccess { result ->
                if (result.state is Success) {
                    @Suppress("UNCHECKED_CAST")
                    keywordHolder[keyword] = result.data as List<SearchBook>
                }
                searchLiveData.onNext(result)
            }
            .subscribe()

        disposables.add(iterator)
    }

    /**
     * Shows the ranking tab [rankId] in the section at [index]: cached books at once, otherwise the
     * section loads until the tab's first page arrives (kept in sectionCache under the rankId).
     */
    fun requestRankingList(index: Int, rankId: Int) {
        // Every title in the section gets selected set true only if its rankId matches. A cache
        // hit puts a copy with the cached books in the new list; a miss marks the same section
        // object LOADING in place.
        val cached = sectionCache[rankId]
        val newList = ArrayList<StoreRecommend>()
        bookList.forEachIndexed { i, section ->
            if (i == index) {
                section.rankTitleList.forEach { (it as RankTitle).selected = it.rankId == rankId }
                if (cached != null) {
                    newList.add(section.copy(books = cached))
                } else {
                    section.state = State.LOADING
                    newList.add(section)
                }
            } else {
                newList.add(section)
            }
        }
        updateBooks(newList)
        if (cached != null) return
        // Type 0 caches the books under rankId, while type 1 gets the section index. The empty
        // error consumer keeps RxJava from reporting the error, which doOnError has already
        // handled.
        val disposable = repository.getRankingBooks(rankId)
            .map { HomeRequestCallback(this, rankId, 0).invoke(it) }
            .doOnError { HomeRequestCallback(this, index, 1).invoke(it) }
            .subscribe({ books ->
                @Suppress("UNCHECKED_CAST")
                val loaded = ArrayList(bookList.mapIndexed { i, section ->
                    if (i == index) section.copy(books = books as List<Book>) else section
                })
                // The loaded books replace those of the section at index in a fresh copy of
                // bookList.
                updateBooks(loaded)
            }, { })
        disposables.add(disposable)
    }
}
