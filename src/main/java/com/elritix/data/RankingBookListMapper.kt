/*
 * Converts a network ranking book list into a RankingBookPage, passing each book through i_2.k0 in
 * order and copying the total unchanged.
 */
package com.elritix.data

import com.elritix.data.network.model.RankingBookListModel
import model.RankingBookPage

internal object RankingBookListMapper : (RankingBookListModel) -> RankingBookPage {
    override fun invoke(it: RankingBookListModel) = RankingBookPage(
        books = it.books.map { book ->
            com.facebook.appevents.i_2.k0(book)
        },
        total = it.total
    )
}
