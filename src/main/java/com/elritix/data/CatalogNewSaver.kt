/*
 * Records a fetched catalog's ad-unlock state in the IntRef and in an MMKV call keyed by user and
 * book, updates the local catalog summary, then caches the catalog and marks it changed.
 */
package com.elritix.data

import com.tencent.mmkv.MMKV
import com.elritix.data.network.model.SimpleBookCatalogModel
import kotlin.jvm.internal.Ref

class CatalogNewSaver(
    private val adUnlockState: Ref.IntRef,
    private val repository: BookDataRepository,
    private val bookId: Int
) : (SimpleBookCatalogModel) -> Unit by { model ->
    val firstChapter = model.chapters.firstOrNull()
    /**
     * This is set before the MMKV call, which takes its value back from the IntRef.
     */
    adUnlockState.element = model.adUnlockState
    val dataSource = repository.dataSource
    MMKV.g().i(
        adUnlockState.element,
        "book_ad_unlock_state_${dataSource.userId()}_$bookId"
    )
    val localStore = dataSource.localStore
    /**
     * With no chapters, the summary gets chapter id 0 and an empty name.
     */
    val chapterId = firstChapter?.id ?: 0
    val chapterName = firstChapter?.name ?: ""
    localStore.updateCatalogInfo(bookId, model.isFinished, chapterId, chapterName)
    dataSource.cache.saveCatalog(bookId, model)
    dataSource.cache.markCatalogChanged(bookId)
}
