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
        val newEntity = originMapper.copy(
            updateTime = System.currentTimeMillis() / 1000L
        )
        entityDao.save(newEntity)
        // New book: returns the saved entity with its updateTime stamp.
        newEntity
    } else if (originMapper.version == existing.version
        && originMapper.checksum == existing.checksum
    ) {
        // Book is existing and update not available
        val sameEntity = originMapper.copy(
            updateTime = System.currentTimeMillis() / 1000L,
            lastCheck = existing.lastCheck,
            hasUpdate = existing.hasUpdate
        )
        entityDao.save(sameEntity)
        // Same version and checksum: the fresh copy is saved and returned,
        // keeping the stored local fields.
        sameEntity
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
