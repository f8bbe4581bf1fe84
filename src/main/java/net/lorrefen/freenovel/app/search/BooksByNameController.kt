/*
 * Turns search results into Epoxy rows: for each book, a suggestion row carrying the typed
 * keyword, then a spacer row. Row taps go through SearchUiCallback to onBookItemClick and reach
 * the registered listener as type 1; with no listener set, they are dropped.
 */
package net.lorrefen.freenovel.app.search

import com.airbnb.epoxy.TypedEpoxyController
import net.lorrefen.freenovel.app.home.model_helpers.EpoxyOnItemClickListener
import app.model.SearchBook
import searchmodels.SearchBookByNameModel
import searchmodels.SearchBookSpaceModel

class BooksByNameController : TypedEpoxyController<List<SearchBook>?>() {

    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null

    private fun onItemClicked(type: Int, itemData: Any? = null, action: String? = null) {
        epoxyOnItemClickListener?.onClick(type, itemData, action)
    }

    private var bookName = ""

    override fun buildModels(data: List<SearchBook>?) {
        // A null list builds no rows.
        data?.forEachIndexed {
            index, item ->
            val searchBook = item as SearchBook
            add(
                SearchBookByNameModel()
                    .id("searchBookByNameItem ${item.id}")
                    .book(searchBook)
                    .bookName(bookName)
                    .listener(SearchUiCallback(this, 0))
            )
            // Spacer ids use the index because the spacer has no book of its own.
            add(
                SearchBookSpaceModel()
                    .id("searchBookSpaceItem $index")
            )
        }
    }

    fun setCurData(bookName: String, data: List<SearchBook>) {
        // Stored before setData, which triggers buildModels, so the rows get this keyword rather
        // than the previous one.
        this.bookName = bookName
        setData(data)
    }

    companion object {
        /** A tapped suggestion (SearchUiCallback kind 0): told to the item click listener as type 1. */
        @JvmStatic
        fun onBookItemClick(controller: BooksByNameController, book: SearchBook) = controller.onItemClicked(1, book, null)
    }

    fun setOnEpoxyItemClickedListener(epoxyOnItemClickListener: EpoxyOnItemClickListener?) {
        this.epoxyOnItemClickListener = epoxyOnItemClickListener
    }
}
