package com.elritix.data

import com.facebook.appevents.i_2
import com.elritix.data.network.model.UpdateBookListModel
import domain.BookListResult

/**
 * Maps a book list to a result holding its title and converted books; an empty list yields no
 * books.
 */
internal object ChannelMoreRecommendMapper : Function1<UpdateBookListModel, BookListResult> {
    override fun invoke(it: UpdateBookListModel): BookListResult {
        return BookListResult(it.title, it.books.map { b -> i_2.W(b) })
    }
}
