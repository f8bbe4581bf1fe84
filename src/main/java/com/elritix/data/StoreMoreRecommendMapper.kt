/*
 * Stateless list mapper for books. The result has one book per input model and is empty when the
 * input is empty.
 */
package com.elritix.data

import androidx.credentials.t_2
import com.elritix.data.network.model.BookModel
import app.model.Book as BookItem

/**
 * Converts each book through t_2.toBook.
 */
internal object StoreMoreRecommendMapper : Function1<List<BookModel>, List<BookItem>> {
    override fun invoke(it: List<BookModel>): List<BookItem> {
        return it.map { book -> t_2.toBook(book) }
    }
}
