package com.elritix.data

import com.facebook.appevents.i_2
import com.elritix.data.network.model.BookModel
import domain.BookItem

/**
 * Converts each book through i_2.W.
 */
internal object StoreMoreRecommendMapper : Function1<List<BookModel>, List<BookItem>> {
    override fun invoke(it: List<BookModel>): List<BookItem> {
        return it.map { book -> i_2.W(book) }
    }
}
