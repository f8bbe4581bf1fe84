/*
 * Converts network book models to entities, then hands the whole list and the updateCheck flag to
 * the local store in a single call.
 */
package com.elritix.data

import com.elritix.data.network.model.BookModel
import entitymapper.toBookEntity

class BookBatchSaver(private val repository: BookDataRepository, private val updateCheck: Boolean) :
    (List<BookModel>) -> Unit by {
    val localStore = repository.dataSource.localStore
    val list = it.map { item -> item.toBookEntity() }
    localStore.saveBookBatch(list, updateCheck)
}
