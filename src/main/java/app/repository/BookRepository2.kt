package app.repository

import app.dispatch.ErrorHandler
import com.elritix.data.network.request.SearchModel
import io.reactivex.internal.operators.single.f_2
import lj.BookApi
import java.util.concurrent.TimeUnit

/**
 * The search repository: the filters a search page offers, books by keyword or by tag
 * (v1/search.multi), books by the same author, and how long cached hot words stay fresh. Searches
 * are made in the store section the user reads in. Other names: searchRepository, bookRepository2.
 */
class BookRepository2(@JvmField val store: AppDataStore) {

    /** Cached hot words stay fresh 30 minutes, as the other cached lists. */
    val cacheDuration: Long = TimeUnit.MINUTES.toMillis(30)

    private fun api(): BookApi = store.remoteApi.b as BookApi

    private fun section(): String = store.cacheStore.getSiteId().toString()

    /**
     * The filters (tags, states, sorts, VIP) offered for the keyword [data] or the tag
     * [selectTag] (v1/search.filters), as an app.model.SearchFilter; [sections] are the store
     * sections searched, comma-separated; [source] is the screen that asks (not sent).
     */
    fun searchFilters(
        data: String,
        offset: Int = 0,
        selectTag: String? = null,
        source: String? = null,
        status: Int? = null,
        sections: String = "7,13,11"
    ): f_2 {
        val filter = sections.split(",").filter { it.isNotBlank() }.map { it.trim().toInt() }.toIntArray()
        val request = api().getSearchFilters(
            SearchModel(offset = offset, keyword = data, section = section(), status = status, sectionFilter = filter, tag = selectTag)
        )
        return f_2(f_2(request, ErrorHandler(1), 1), FunctionAdapter(ModelMapper4(0), 0), 2)
    }

    /** A page of books with [tag] (v1/search.multi) from [page], as an app.model.Pagination of search books. */
    fun searchByTag(page: Int, fromId: Int?, toId: Int?, source: String?, tag: String): f_2 {
        val request = api().searchBooks(SearchModel(offset = page, section = section(), tag = tag))
        return f_2(f_2(request, ErrorHandler(1), 1), FunctionAdapter(ModelMapper4(1), 1), 2)
    }

    /** A page of books for [keyword] (v1/search.multi) from [page], in the state [sortOrder] (the filter's update status) and the order [sort] (the tab's). */
    fun searchByKeyword(page: Int, sortOrder: Int?, sort: Int?, keyword: String, cursor: String?): f_2 {
        val request = api().searchBooks(SearchModel(offset = page, keyword = keyword, section = section(), status = sortOrder, order = sort))
        return f_2(f_2(request, ErrorHandler(1), 1), FunctionAdapter(ModelMapper4(1), 1), 2)
    }

    /** The other books of the author of [bookId] (v1/search.same_author), as search books. */
    fun getBookRelatedAuthorBook(bookId: Int): f_2 {
        val request = api().getSameAuthorBooks(bookId)
        return f_2(f_2(request, ErrorHandler(1), 1), FunctionAdapter(ModelMapper4(2), 2), 2)
    }

    companion object {
        /** searchFilters as the search screen calls it, with the mask of the arguments it left at their defaults. */
        @JvmStatic
        fun searchFilters(
            repository: BookRepository2,
            data: String,
            offset: Int,
            selectTag: String?,
            source: String?,
            status: Int?,
            sections: String,
            mask: Int
        ): f_2 = repository.searchFilters(data, offset, selectTag, source, status, sections)
    }
}
