/*
 * Holds the accumulated tag search results for an Epoxy list. setBooks replaces them, addBooks
 * appends the next page, and the show* methods raise a footer flag. Every change calls setData
 * with the same backing list, and Epoxy then rebuilds the models through buildModels. Item
 * callbacks are forwarded to listeners the host sets, and each is skipped while its listener is
 * null.
 */
package net.lorrefen.freenovel.app.tag

import com.airbnb.epoxy.TypedEpoxyController
import app.home.epoxy.LoadMoreEndedModel
import app.home.epoxy.LoadMoreFailedModel
import app.home.epoxy.LoadMoreViewItemModel
import app.model.SearchBook
import net.lorrefen.freenovel.app.home.ItemSensorData
import app.listeners.TagListItemModel

class TagListController : TypedEpoxyController<List<SearchBook>>() {
    /**
     * setData always receives this same list, so buildModels reads its contents as they stand.
     */
    private val totalBooks = mutableListOf<SearchBook>()
    var showLoadMore = false
    private var showLoadMoreFailed = false
    private var showLoadMoreEnded = false
    private var bookItemClickedListener: ((String, String?, String?, String?) -> Unit)? = null
    private var bookItemVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    private var audioClickedListener: ((SearchBook) -> Unit)? = null

    var mFlItemClick: ((sort: String, keyword: String) -> Unit)? = null

    /**
     * Footer flags are not reset here; a footer raised earlier stays after a full reload.
     */
    fun setBooks(books: List<SearchBook>) {
        totalBooks.clear()
        totalBooks.addAll(books)
        setData(totalBooks)
    }

    fun addBooks(books: List<SearchBook>) {
        totalBooks.addAll(books)
        // Appending clears all footer flags, so the loading footer disappears once the next page
        // arrives.
        resetLoadMoreState()
        setData(totalBooks)
    }

    fun hasBooks(): Boolean = totalBooks.isNotEmpty()

    /**
     * The footer flags are only ever set to true here. Only resetLoadMoreState, directly or
     * through addBooks, clears them.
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

    fun setOnAudioClickedListener(listener: ((SearchBook) -> Unit)?) {
        audioClickedListener = listener
    }

    fun setOnBookItemVisibleChangeListener(listener: ((Boolean, ItemSensorData) -> Unit)?) {
        this.bookItemVisibleChangeListener = listener
    }

    fun setOnBookItemClickedListener(listener: ((String, String?, String?, String?) -> Unit)?) {
        bookItemClickedListener = listener
    }

    /**
     * This does not call setData, so the footer changes only on the next rebuild.
     */
    fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

    public override fun buildModels(data: List<SearchBook>) {
        // Each item's id is built from its book id, so Epoxy can diff rows. Book 42 gets
        // "bookMoreListItem 42".
        data.forEachIndexed { index, item ->
            TagListItemModel()
                .withId("bookMoreListItem ${item.id}")
                .book(item)
                .listener {
                        book ->
                    bookItemClickedListener?.invoke(book.id.toString(), null, null, null)
                }
                .visibleChangeListener { visible, book ->
                    bookItemVisibleChangeListener?.invoke(
                        visible,
                        ItemSensorData(book.id.toString()),
                    )
                }.audioListener {
                        book ->
                    audioClickedListener?.invoke(book)
                }.flItemClick { book, tag ->
                    mFlItemClick?.invoke(book.id.toString(), tag)
                }
                .addTo(this)
        }
        when {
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

    companion object {
        const val TAG = "TagListController"
    }
}
