package com.elritix.data

import com.elritix.data.network.model.SimpleChapterModel
import domain.Chapter
import networkmapper.toChapter
import pc.s_2
import pc.w_2
import kotlin.jvm.internal.Ref

class CatalogNewFallback(
    private val catalog: List<SimpleChapterModel>,
    private val adUnlockState: Ref.IntRef,
    private val bookId: Int
) : (Throwable) -> w_2<out Pair<Int, List<Chapter>>> by {
    /**
     * Fallback result pairs the last state in the shared ref with the earlier chapters; an empty
     * catalog rethrows.
     */
    if (catalog.isNotEmpty()) {
        s_2.f(
            Pair(adUnlockState.element, catalog.map { item -> item.toChapter(bookId) })
        )
    } else {
        s_2.e(it)
    }
}
