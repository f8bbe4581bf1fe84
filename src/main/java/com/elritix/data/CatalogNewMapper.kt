/*
 * Pairs the ad-unlock state, read when mapping runs, with the catalog data converted into chapters
 * for bookId.
 */
package com.elritix.data

import com.elritix.data.network.model.SimpleBookCatalogModel
import domain.Chapter
import networkmapper.toChapter
import kotlin.jvm.internal.Ref

class CatalogNewMapper(
    private val adUnlockState: Ref.IntRef,
    private val bookId: Int
) : (SimpleBookCatalogModel) -> Pair<Int, List<Chapter>> by {
    Pair(adUnlockState.element, it.data.map { c -> c.toChapter(bookId) })
}
