/*
 * Records a fetched catalog's finished flag and first chapter in the local store, then caches the
 * catalog and marks it changed.
 */
package com.elritix.data

import com.elritix.data.network.model.SimpleBookCatalogModel

class CatalogSaver(private val repository: BookDataRepository, private val bookId: Int) :
    (SimpleBookCatalogModel) -> Unit by { model ->
    val firstChapter = model.chapters.firstOrNull()
    /**
     * An empty chapter list yields id 0 and an empty name.
     */
    val chapterId = firstChapter?.id ?: 0
    val chapterName = firstChapter?.name ?: ""
    val dataSource = repository.dataSource
    dataSource.localStore.updateCatalogInfo(bookId, model.isFinished, chapterId, chapterName)
    dataSource.cache.saveCatalog(bookId, model)
    dataSource.cache.markCatalogChanged(bookId)
}
