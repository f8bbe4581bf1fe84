package com.elritix.data

import com.elritix.data.database.BookDatabase
import com.elritix.data.network.model.BookModel
import app.book.entity.BookEntity
import entitymapper.toBookEntity

class BookSaver(private val repository: BookDataRepository) : (BookModel) -> BookEntity by {
    val localStore = repository.dataSource.localStore

    /**
     * Mapped once; every branch below saves a copy of this fresh network data.
     */
    val originMapper = it.toBookEntity()

    val entityDao = (localStore.bookDatabase as BookDatabase).appDatabase.bookDao()
    val existing = entityDao.getBookById(originMapper.id)

    /**
     * Stored updateTime is in seconds, so milliseconds are divided by 1000.
     */
    val result = if (existing == null) {
        // Book is not existing
        entityDao.save(
            originMapper.copy(
                updateTime = System.currentTimeMillis() / 1000L
            )
        )
        // New book: returns the mapped entity without the updateTime stamp that was saved.
        originMapper
    } else if (originMapper.version == existing.version
        && originMapper.checksum == existing.checksum
    ) {
        // Book is existing and update not available
        entityDao.save(
            originMapper.copy(
                updateTime = System.currentTimeMillis() / 1000L
            )
        )
        // Same version and checksum: the fresh copy is saved, but the stored row is returned,
        // keeping its local fields.
        existing
    } else {
        // Book is existing and update available
        val hasUpdated =
            (originMapper.version > existing.version && originMapper.chapterCount != existing.chapterCount) || existing.hasUpdate
        val bookEntity = originMapper.copy(
            updateTime = System.currentTimeMillis() / 1000L,
            lastCheck = existing.lastCheck,
            hasUpdate = hasUpdated
        )
        entityDao.save(bookEntity)
        bookEntity
    }
    result
}
