/*
 * Builds a domain BookTopicList from its network model: the optional topic goes through i_2::X,
 * and each book is copied field by field into a TopicBook.
 */
package com.elritix.data

import com.facebook.appevents.i_2
import com.elritix.data.network.model.BookTopicListModel
import domain.BookTopicList
import domain.Image
import domain.TopicBook

internal object BookTopicListMapper : Function1<BookTopicListModel, BookTopicList> {
    /**
     * A null a gives a null topic instead of failing, and an empty b gives an empty list.
     */
    override fun invoke(it: BookTopicListModel) = BookTopicList(
        topic = it.a?.let(i_2::X),
        list = it.b.map { book ->
            TopicBook(
                book.a,
                book.b,
                book.c,
                book.d,
                book.e,
                book.f,
                book.g,
                book.h,
                book.i,
                book.j,
                book.k,
                book.l,
                book.m,
                book.n,
                book.o?.let { image -> Image(image.a) },
                book.p,
                book.q,
                book.r,
            )
        },
    )
}
