/*
 * Turns a list of network rank book models into RankBook values, one per element, keeping their
 * order.
 */
package com.elritix.data

import com.elritix.data.network.model.RankBookModel
import androidx.credentials.t_2
import app.model.RankBook

internal object RankingListMapper : (List<RankBookModel>) -> List<RankBook> {
    override fun invoke(it: List<RankBookModel>) = it.map { book ->
        t_2.toRankBook(book)
    }
}
