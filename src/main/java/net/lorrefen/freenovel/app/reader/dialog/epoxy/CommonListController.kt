/*
 * Epoxy controller that turns a list of SearchBook into one SearchResultItemModel per book, in
 * list order. setBooks copies the list into totalBooks and passes it to setData, which makes Epoxy
 * call buildModels. Each model's visibility, tag and click callbacks are forwarded to the
 * listeners set on this controller. A callback does nothing while its listener is null.
 */
package net.lorrefen.freenovel.app.reader.dialog.epoxy

import com.airbnb.epoxy.TypedEpoxyController
import app.model.SearchBook
import searchmodels.SearchResultItemModel

class CommonListController : TypedEpoxyController<List<SearchBook>>() {
    private val totalBooks = mutableListOf<SearchBook>()

    private var bookItemClickedListener: ((String, String?, String?, Int?) -> Unit)? = null
    var bookItemVisibleChangeListener: ((String, Boolean, Int) -> Unit)? = null

    var mFlItemClick  : ((String,String) -> Unit)? = null

    override fun buildModels(data: List<SearchBook>) {
        data.forEachIndexed { index, searchBook ->
            SearchResultItemModel().run {
                id("resultItem ${searchBook.id}")
                book(searchBook)
                // realPos holds the index in the list, so the third book gets 2.
                realPos = index
                keyword("")
                visibleChangeListener = { bookId, visible, position ->
                    onItemVisibleChangeListener(bookId, visible, position)
                }
                tagListener = { srcLevel, curLevel ->
                    mFlItemClick?.invoke(srcLevel, curLevel.toString())
                }

                // Forwards the book id as text together with the model's position. The two middle
                // arguments are always null here.
                listener = { position, book ->
                    bookItemClickedListener?.invoke(book.id.toString(), null, null, position)
                }
                addTo(this@CommonListController)
            }
        }
    }

    fun hasBooks(): Boolean {
        return totalBooks.isNotEmpty()
    }

    fun setBooks(books: List<SearchBook>) {
        // totalBooks is cleared and refilled rather than replaced, so setData receives the same
        // list instance on every call.
        totalBooks.clear()
        totalBooks.addAll(books)
        setData(totalBooks)
    }

    fun setOnBookItemClickedListener(bookItemClickedListener: ((String, String?, String?, Int?) -> Unit)?) {
        this.bookItemClickedListener = bookItemClickedListener
    }

    fun onItemVisibleChangeListener(bookId: String, visible: Boolean, position: Int) {
        bookItemVisibleChangeListener?.invoke(bookId, visible, position)
    }

    companion object {
        const val TAG = "CommonListController"
    }
}
