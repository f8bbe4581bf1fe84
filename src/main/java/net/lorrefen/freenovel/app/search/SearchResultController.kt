package net.lorrefen.freenovel.app.search

import app.home.epoxy.LoadMoreEndedModel
import app.home.epoxy.LoadMoreFailedModel
import app.home.epoxy.LoadMoreViewItemModel
import app.model.Pagination
import app.model.SearchBook
import com.airbnb.epoxy.EpoxyController
import resource.ApiError
import resource.ChapterEvent
import resource.LoadSuccess
import resource.Resource
import searchmodels.SearchResultItemModel

/**
 * Epoxy list of the books found for one keyword, with one footer for the load-more state after
 * them. Page 0 replaces the books, later pages are added to them.
 */
class SearchResultController : EpoxyController() {

    /** The page the next result belongs to (the view model's page subject). */
    var page = 0

    private val books = ArrayList<SearchBook>()
    /** The keyword the rows highlight. */
    var keyword = ""

    private var showLoadMore = false
    private var showLoadMoreEnded = false
    private var showLoadMoreFailed = false

    private var onBookItemClickedListener: ((Int) -> Unit)? = null
    private var bookItemVisibleChangeListener: ((Int, Boolean) -> Unit)? = null
    private var onEpoxyItemClickedListener: (() -> Unit)? = null

    override fun buildModels() {
        books.forEachIndexed { index, book ->
            add(
                SearchResultItemModel()
                    .id("searchResultItem ${book.id}")
                    .keyword(keyword)
                    .book(book)
                    .also {
                        it.realPos = index
                        it.listener = { _: Int, item: SearchBook -> onBookItemClickedListener?.invoke(item.id) }
                        it.visibleChangeListener = { bookId: String, visible: Boolean, _: Int ->
                            bookItemVisibleChangeListener?.invoke(bookId.toInt(), visible)
                        }
                    }
            )
        }
        if (books.isEmpty()) return
        when {
            showLoadMoreEnded -> add(LoadMoreEndedModel().withLoadMoreEndedId())
            showLoadMoreFailed -> add(LoadMoreFailedModel().withLoadMoreFailedId())
            showLoadMore -> add(LoadMoreViewItemModel().apply { setLoadMoreId() })
        }
    }

    /** A first-page result of the view model's state subject. */
    fun setSearchResult(resource: Resource<*>) {
        if (resource.state is LoadSuccess) setPage(resource.data as Pagination?, page == 0)
    }

    /** A load-more result: the next page, the end of the list, or a failure. */
    fun setLoadMoreEvent(event: Any) {
        val resource = event as Resource<*>
        when (resource.state) {
            is LoadSuccess -> setPage(resource.data as Pagination?, false)
            is ChapterEvent -> showLoadMoreEnded()
            is ApiError -> showLoadMoreFailed()
        }
    }

    /** [first]: the page replaces the books (a new search), else it is added to them (load more). */
    private fun setPage(pagination: Pagination?, first: Boolean) {
        val found = pagination?.data?.filterIsInstance<SearchBook>().orEmpty()
        if (first) books.clear()
        books.addAll(found)
        showLoadMore = false
        showLoadMoreFailed = false
        // A page with nothing in it, or with no page after it (a next_offset below 0), ends the list.
        showLoadMoreEnded = found.isEmpty() || (pagination?.next ?: -1) < 0
        requestModelBuild()
    }

    fun showLoadMore() {
        showLoadMore = true
        showLoadMoreFailed = false
        requestModelBuild()
    }

    fun showLoadMoreEnded() {
        showLoadMoreEnded = true
        showLoadMore = false
        requestModelBuild()
    }

    fun showLoadMoreFailed() {
        showLoadMoreFailed = true
        showLoadMore = false
        requestModelBuild()
    }

    fun setOnBookItemClickedListener(listener: (Int) -> Unit) {
        onBookItemClickedListener = listener
    }

    fun setBookItemVisibleChangeListener(listener: (Int, Boolean) -> Unit) {
        bookItemVisibleChangeListener = listener
    }

    fun setOnEpoxyItemClickedListener(listener: () -> Unit) {
        onEpoxyItemClickedListener = listener
    }
}
