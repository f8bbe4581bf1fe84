/*
 * Wraps a BookInfo with the current user's stored extension to make a BookHistoryItem; the lookup
 * uses the constructor's bookId, not the incoming info.
 */
package com.elritix.data

import domain.BookHistoryItem
import domain.BookInfo
import entitymapper.toBookExtension

class BookWithExtensionMapper(private val repository: BookDataRepository, private val bookId: Int) :
    (BookInfo) -> BookHistoryItem by {
    val dataSource = repository.dataSource
    val extension = dataSource.localStore.getBookExtension(dataSource.userId(), bookId)
    BookHistoryItem(it, extension.toBookExtension())
}
