/*
 * Builds a list screen of genre books from a book list the controller keeps itself. Callers fill
 * that list with setBooks or addBooks. Every public change calls setData, which makes Epoxy run
 * buildModels again. buildModels emits one tag-style row per book and then at most one footer,
 * chosen from three load-more flags. The controller only forwards clicks and visibility changes to
 * listeners set from outside.
 */
package net.lorrefen.freenovel.app.genre.more

import com.airbnb.epoxy.TypedEpoxyController
import app.home.epoxy.LoadMoreEndedModel
import app.home.epoxy.LoadMoreFailedModel
import app.home.epoxy.LoadMoreViewItemModel
import app.listeners.TagListItemModel
import app.model.SearchBook
import java.util.ArrayList

class GenreMoreController : TypedEpoxyController<List<SearchBook>>() {

    private var bookItemClickedListener: ((String, String?, String?, String?) -> Unit)? = null
    private var bookItemVisibleChangeListener: ((Boolean, SearchBook) -> Unit)? = null
    private var audioClickedListener: ((SearchBook) -> Unit)? = null
    /**
     * Unlike the other listeners, this one is public and is assigned directly rather than through
     * a setter.
     */
    var mFlItemClick: ((catId: String, catName:String) -> Unit)? = null

    /**
     * Setting this directly does not rebuild the list; showLoadMore() sets it and also calls
     * setData.
     */
    var showLoadMore = false

    private var showLoadMoreEnded = false

    private var showLoadMoreFailed = false

    /**
     * The list of books from every page loaded so far; each setData call passes it.
     */
    private val totalBooks = ArrayList<SearchBook>()

    companion object {
        const val TAG = "GenreMoreController"
    }

    override fun buildModels(data: List<SearchBook>) {
        // Row ids come from the book id, so Epoxy can match the same book's row between rebuilds.
        data.forEachIndexed { _, book ->
            // A genre's book row has the same parts as a tag's book row (TagListItem).
            TagListItemModel()
                .withId("bookGenreListItem ${book.id}")
                .book(book)
                .listener { clickedBook ->
                    this@GenreMoreController.bookItemClickedListener?.invoke(clickedBook.id.toString(), null, null, null)
                }
                .visibleChangeListener { visible, changedBook ->
                    this@GenreMoreController.bookItemVisibleChangeListener?.invoke(visible!!, changedBook!!)
                }
                .audioListener { audioBook ->
                    this@GenreMoreController.audioClickedListener?.invoke(audioBook!!)
                }
                .flItemClick { book, tag ->
                    mFlItemClick?.invoke(tag, book.sectionId.toString())
                }
                .addTo(this)
        }
        when {
            // Only one footer is shown, in this order: ended, then failed, then loading. For
            // example, if both showLoadMoreFailed() and showLoadMoreEnded() were called, the ended
            // footer wins.
            showLoadMoreEnded -> {
                LoadMoreEndedModel()
                    .withLoadMoreEndedId()
                    .addTo(this)
            }
            showLoadMoreFailed -> {
                LoadMoreFailedModel()
                    .withLoadMoreFailedId()
                    .addTo(this)
            }
            showLoadMore -> {
                LoadMoreViewItemModel()
                    .setLoadMoreId()
                    .addTo(this)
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

    /**
     * Replaces all books but keeps the footer flags, so a footer set earlier stays visible.
     */
    fun setBooks(books: List<SearchBook>) {
        totalBooks.clear()
        totalBooks.addAll(books)
        setData(totalBooks)
    }

    /**
     * Appends a page and clears every footer flag before rebuilding, so no footer shows until one
     * of the show methods is called again.
     */
    fun addBooks(books: List<SearchBook>) {
        totalBooks.addAll(books)
        resetLoadMoreState()
        setData(totalBooks)
    }

    fun hasBooks() = totalBooks.isNotEmpty()

    /**
     * Other flags are not cleared, so an ended or failed footer set earlier still takes priority.
     */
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
     * Only clears the flags; the list is not rebuilt until the next setData call.
     */
    fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

}
