package net.lorrefen.freenovel.app.home

import android.net.Uri

import androidx.lifecycle.ViewModel

import lj.BookApi

import com.elritix.data.network.request.SearchModel
import com.elritix.domain.model.Author
import com.elritix.domain.model.CoverImage
import app.model.Book as DomainBook

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.util.ArrayList
import java.util.LinkedHashMap

import app.model.Book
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

    val stateSubject = BehaviorSubject.create<Resource<*>>()
    val resultSubject = PublishSubject.create<Resource<*>>()
    val errorSubject = PublishSubject.create<Resource<*>>()
    val bookList = ArrayList<StoreRecommend>()
    val sectionCache = LinkedHashMap<Int, List<Book>>()

    val apiHolder = RepositoryProvider.searchRepository()

    val keywordHolder = LinkedHashMap<String, List<DomainBook>>()

    val searchLiveData = PublishSubject.create<Resource<*>>()

    var appLink: String = ""

    init {
        fetchRecommends(false)
    }

    fun fetchRecommends(refresh: Boolean) {
        // On a pull-to-refresh, Loading is skipped so the current content stays visible under the
        // refresh spinner.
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

    fun updateBooks(newList: ArrayList<StoreRecommend>) {
        // An empty list is ignored, so the screen never drops to the empty state from here.
        if (newList.isNotEmpty()) {
            // Emitted before bookList changes. newList is a separate list, so the clear below does
            // not empty what was emitted.
            stateSubject.onNext(Resource(Success, newList))
            bookList.clear()
            bookList.addAll(newList)
        }
    }

    override fun onCleared() {
        disposables.dispose()
    }

    fun handleAppLink(appLink: String) {
        // The link is trimmed before parsing, so surrounding whitespace does not break the query
        // parameters.
        val uri = Uri.parse(appLink.trim())
        val keyword = uri.getQueryParameter("keyword") ?: ""
        val section = uri.getQueryParameter("section") ?: ""

        // Stored even when the result comes from the cache below.
        this.appLink = appLink

        val list = keywordHolder[keyword]
        // A cached keyword replays its books at once, with no Loading and no request. The cache is
        // keyed by keyword alone.
        if (list != null) {
            searchLiveData.onNext(Resource(Success, list))
            return
        }
        searchLiveData.onNext(Resource<Any>(Loading))

        val api = apiHolder.source

        // Pay support types 1 and 2 are searched together
        val payType = api.preferences.paySupportType()
        // For example, type 2 sends [1, 2] and type 3 sends [3].
        val d = if (payType != 1 && payType != 2) {
            intArrayOf(api.preferences.paySupportType())
        } else {
            intArrayOf(1, 2)
        }

        val iterator = (api.remote.b as BookApi)
            .searchBooks(
                SearchModel(
                    page = 0,
                    perPage = 12,
                    rankGroupId = section,
                    paySupportId = d,
                    keyword = keyword,
                ),
            )
            .mapApiError()
            .map { data ->
                data.data.map { bookModel ->
                    DomainBook(
                        id = bookModel.id.toLong(),
                        name = bookModel.name,
                        finished = bookModel.finished,
                        characters = bookModel.characters,
                        chapters = bookModel.chapters,
                        bookReview = bookModel.bookReview,
                        score = bookModel.score,
                        lastPublishTime = bookModel.lastPublishTime,
                        followCount = bookModel.followCount,
                        cover = CoverImage(
                            main = bookModel.cover.main,
                            small = bookModel.cover.small,
                            thumb = bookModel.cover.thumb,
                            blur = bookModel.cover.blur,
                        ),
                        author = Author(
                            displayName = bookModel.author.displayName,
                            penName = bookModel.author.penName,
                            id = bookModel.author.id.toLong(),
                        ),
                        isInShelf = bookModel.isInShelf,
                        pv = bookModel.pv,
                        tagName = bookModel.tagName,
                        rankGroupId = bookModel.rankGroupId.toInt(),
                        typeId = bookModel.typeId?.toInt(),
                        rankType = bookModel.rankType.toInt(),
                        dataId = bookModel.dataId.toLong(),
                        isFree = bookModel.paySupportStatus == 0,
                        subCategory = bookModel.subCategory,
                        sourceTotalPv = bookModel.sourceTotalPv,
                    )
                }
            }
            .map { books -> Resource(Success, books) }
            .onErrorReturn { error -> Resource(Failure(error.code, error.desc)) }
            .doOnSuccess { result ->
                if (result.state is Success) {
                    // Only successful results are cached, so a failed keyword is requested again
                    // next time.
                    @Suppress("UNCHECKED_CAST")
                    keywordHolder[keyword] = result.data as List<DomainBook>
                }
                // Both success and failure are emitted, so the fragment always gets a final state
                // after Loading.
                searchLiveData.onNext(result)
            }
            .subscribe()

        disposables.add(iterator)
    }
}
