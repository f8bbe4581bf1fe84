/*
 * Used as an error fallback that has the same Pair shape as CatalogNewMapper: the ad-unlock state
 * plus the held catalog's chapters.
 */
package com.elritix.data

import com.elritix.data.network.model.SimpleChapterModel
import domain.Chapter
import networkmapper.toChapter
import io.reactivex.Single
import io.reactivex.SingleSource
import kotlin.jvm.internal.Ref

class CatalogNewFallback(
    private val catalog: List<SimpleChapterModel>,
    private val adUnlockState: Ref.IntRef,
    private val bookId: Int
) : (Throwable) -> SingleSource<out Pair<Int, List<Chapter>>> by {
    if (catalog.isNotEmpty()) {
        // The IntRef element is read when the error arrives, not at construction, so it reflects
        // any earlier writes to it.
        Single.just(
            Pair(adUnlockState.element, catalog.map { item -> item.toChapter(bookId) })
        )
    } else {
        // When the catalog is empty, the original error propagates.
        Single.error(it)
    }
}
