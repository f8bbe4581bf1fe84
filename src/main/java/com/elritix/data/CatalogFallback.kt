/*
 * Used as an error fallback for a chapter-list Single: it serves the held catalog, mapped with
 * bookId, instead of failing.
 */
package com.elritix.data

import com.elritix.data.network.model.SimpleChapterModel
import domain.Chapter
import networkmapper.toChapter
import io.reactivex.Single
import io.reactivex.SingleSource

class CatalogFallback(private val catalog: List<SimpleChapterModel>, private val bookId: Int) :
    (Throwable) -> SingleSource<out List<Chapter>> by {
    if (catalog.isNotEmpty()) {
        val mapper = { item: SimpleChapterModel -> item.toChapter(bookId) }
        Single.just(catalog.map(mapper))
    } else {
        // When the catalog is empty, the original error passes through unchanged.
        Single.error(it)
    }
}
