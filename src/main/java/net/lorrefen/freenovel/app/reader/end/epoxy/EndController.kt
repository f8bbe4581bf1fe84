/*
 * Builds the end-page list from three values: the finished book, a list of search results and a
 * list of AI-tagged books. setBooks unpacks EndPageData into setData, which makes Epoxy call
 * buildModels with the same three values. Clicks and visibility changes of rows go out through
 * nullable callback fields that the hosting screen sets. When a callback is unset, the event is
 * dropped.
 */
package net.lorrefen.freenovel.app.reader.end.epoxy

import callbacks2.EndRecommendTagModel
import callbacks2.ReaderEndBookInfoModel
import callbacks2.ReaderEndTitleModel
import com.airbnb.epoxy.Typed3EpoxyController
import models.Book
import app.model.ReaderEndAiTagBook
import app.model.SearchBook
import app.reader.end.EndPageData
import searchmodels.SearchResultItemModel as SearchBookItemModel

class EndController : Typed3EpoxyController<Book, List<SearchBook>, List<ReaderEndAiTagBook>>() {

    /**
     * The book info row is always added. Each non-empty list then adds a title row followed by one
     * row per entry. For a book with id 7, two search results and no AI books, this yields four
     * models: bookInfoItem 7, titleItem 7 and two resultItem rows.
     */
    override fun buildModels(book: Book, data: List<SearchBook>, aiTagList: List<ReaderEndAiTagBook>) {
        ReaderEndBookInfoModel().run {
            id("bookInfoItem " + book.id)
            book(book)
            listener {
                mBookInfoClick?.invoke(it)
            }
            addTo(this@EndController)
        }
        if (data.isNotEmpty()) {
            ReaderEndTitleModel().run {
                id("titleItem " + book.id)
                showTag(false)
                addTo(this@EndController)
            }
            // The lambda parameter shadows the outer book, so row ids use each search result's own
            // id, while the title ids above use the finished book's id.
            data.forEachIndexed { index, book ->
                SearchBookItemModel().run {
                    id("resultItem " + book.id)
                    book(book)
                    // Counts from 0 within the search results only, not including the info and
                    // title rows above.
                    realPos = index
                    keyword("")
                    // Only the item's id and the position reach the click callback; the two middle
                    // arguments are always null here.
                    listener = { position, item ->
                        bookItemClickedListener?.invoke(item.id.toString(), null, null, position)
                    }
                    tagListener = { first, second ->
                        mFlItemClick?.invoke(first, second.toString())
                    }
                    visibleChangeListener = { bookId, visible, position ->
                        onItemVisibleChangeListener(bookId, visible, position)
                    }
                    addTo(this@EndController)
                }
            }
        }
        if (aiTagList.isNotEmpty()) {
            ReaderEndTitleModel().run {
                id("aiTitleItem " + book.id)
                showTag(true)
                addTo(this@EndController)
            }
            aiTagList.forEachIndexed { index, book ->
                EndRecommendTagModel().run {
                    // Adding the index keeps ids distinct even when one book appears twice in the
                    // AI list.
                    id("ai resultItem " + book.id + " " + index)
                    book(book)
                    realPos(index)
                    listener { item, position ->
                        bookItemClickedListener?.invoke(item.id.toString(), null, null, position)
                    }
                    visibleChangeListener { bookId, visible, position ->
                        onItemVisibleChangeListener(bookId, visible, position)
                    }
                    addTo(this@EndController)
                }
            }
        }
    }

    /**
     * Shared by both sections, so search rows and AI rows report visibility through the same
     * callback.
     */
    private fun onItemVisibleChangeListener(bookId: String, visible: Boolean, position: Int) {
        bookItemVisibleChangeListener?.invoke(bookId, visible, position)
    }

    fun setBooks(data: EndPageData) {
        setData(data.book, data.bookList, data.aiTagList)
    }

    /**
     * Receives the book id as a string, two nulls and the row position. It can be set through
     * setOnBookItemClickedListener or assigned directly.
     */
    var bookItemClickedListener: Function4<String?, String?, String?, Int?, kotlin.Unit>? = null

    var bookItemVisibleChangeListener: Function3<String, Boolean, Int, Any?>? = null

    var mBookInfoClick: Function1<Int, kotlin.Unit>? = null

    var mFlItemClick: Function2<String, String, Any?>? = null

    fun setOnBookItemClickedListener(bookItemClickedListener: Function4<String?, String?, String?, Int?, kotlin.Unit>?) {
        this.bookItemClickedListener = bookItemClickedListener
    }

    companion object {
        const val TAG = "CommonListController"
    }
}
