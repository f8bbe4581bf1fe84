package net.lorrefen.freenovel.app.genre.more

import com.airbnb.epoxy.TypedEpoxyController
import genrebooks.bookGenreListItem
import loadmore.loadMore
import loadmore.loadMoreEnded
import loadmore.loadMoreFailed
import app.model.SearchBook
import java.util.ArrayList

class GenreMoreController : TypedEpoxyController<List<SearchBook>>() {

    private var bookItemClickedListener: ((String, String?, String?, String?) -> Unit)? = null
    private var bookItemVisibleChangeListener: ((Boolean, SearchBook) -> Unit)? = null
    private var audioClickedListener: ((SearchBook) -> Unit)? = null
    var mFlItemClick: ((catId: String, catName:String) -> Unit)? = null

    var showLoadMore = false

    private var showLoadMoreEnded = false

    private var showLoadMoreFailed = false

    private val totalBooks = ArrayList<SearchBook>()

    companion object {
        const val TAG = "GenreMoreController"
    }

    override fun buildModels(data: List<SearchBook>) {
        // Model ids come from the book id, so a book listed twice gives two models with the same
        // id.
        data.forEachIndexed { _, book ->
            bookGenreListItem {
                id("bookGenreListItem ${book.id}")
                book(book)
                bookItemClchickListener { clickedBook ->
                    this@GenreMoreController.bookItemClickedListener?.invoke(clickedBook.id.toString(), null, null, null)
                }
                bookItemVisibleChangeListener { visible, changedBook ->
                    this@GenreMoreController.bookItemVisibleChangeListener?.invoke(visible!!, changedBook!!)
                }
                audioClickedListener { audioBook ->
                    this@GenreMoreController.audioClickedListener?.invoke(audioBook!!)
                }
                onFlItemClick { catId, catName ->
                    mFlItemClick?.invoke(catId!!, catName!!)
                }
            }
        }
        when {
            showLoadMoreEnded -> {
                loadMoreEnded {
                    id("LoadMoreEnded")
                }
            }
            showLoadMoreFailed -> {
                loadMoreFailed {
                    id("LoadMoreFailed")
                }
            }
            showLoadMore -> {
                loadMore {
                    id("LoadMore")
                }
            }
        }
    }

    fun setOnBookItemClickedListener(bookItemClickedListener: ((String, String?, String?, String?) -> Unit)?) {
        this.bookItemClickedListener = bookItemClickedListener
    }

    fun setOnBookItemVisibleChangeListener(bookItemVisibleChangeListener: ((Boolean, SearchBook) -> Unit)?) {
        this.bookItemVisibleChangeListener = bookItemVisibleChangeListener
    }

    fun setOnAudioClickedListener(audioClickedListener: ((SearchBook) -> Unit)?) {
        this.audioClickedListener = audioClickedListener
    }

    fun setBooks(books: List<SearchBook>) {
        totalBooks.clear()
        totalBooks.addAll(books)
        // setData gets the shared totalBooks list itself, so later changes to it also change the
        // data last passed in.
        setData(totalBooks)
    }

    fun addBooks(books: List<SearchBook>) {
        totalBooks.addAll(books)
        // The footer flags are cleared after a page is appended so the old footer goes away on the
        // rebuild that follows.
        resetLoadMoreState()
        setData(totalBooks)
    }

    fun hasBooks() = totalBooks.isNotEmpty()

    fun showLoadMore() {
        showLoadMore = true
        setData(totalBooks)
    }

    fun showLoadMoreEnded() {
        showLoadMoreEnded = true
        setData(totalBooks)
    }

    fun showLoadMoreFailed() {
        showLoadMoreFailed = true
        setData(totalBooks)
    }

    /**
     * This does not call setData, so the list is only rebuilt on the next setData call.
     */
    fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

}
