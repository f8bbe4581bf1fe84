/*
 * Builds an UpdateBookList from the model's title and its books. Each book goes through t_2.toBook
 * into a new ArrayList, in the same order.
 */
package com.elritix.data

import androidx.credentials.t_2
import com.elritix.data.network.model.UpdateBookListModel
import app.model.UpdateBookList as BookListResult

internal object ChannelMoreRecommendMapper : Function1<UpdateBookListModel, BookListResult> {
    override fun invoke(it: UpdateBookListModel): BookListResult {
        return BookListResult(it.title, ArrayList(it.list.map { b -> t_2.toBook(b) }))
    }
}
