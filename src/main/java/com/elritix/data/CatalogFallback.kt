package com.elritix.data

import com.elritix.data.network.model.SimpleChapterModel
import domain.Chapter
import networkmapper.toChapter
import pc.s_2
import pc.w_2

class CatalogFallback(private val catalog: List<SimpleChapterModel>, private val bookId: Int) :
    (Throwable) -> w_2<out List<Chapter>> by {
    /**
     * A non-empty earlier catalog turns the error into a success; an empty one passes the error
     * on.
     */
    if (catalog.isNotEmpty()) {
        val mapper = { item: SimpleChapterModel -> item.toChapter(bookId) }
        s_2.f(catalog.map(mapper))
    } else {
        s_2.e(it)
    }
}
