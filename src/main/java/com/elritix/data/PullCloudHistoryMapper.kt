/*
 * Saves a pulled page of cloud reading history into the local database and returns the book ids
 * gathered while doing so. Each ReadLogItemModel becomes a ReadLogEntity, and its image url is
 * wrapped in an ImageEntity when present. The write runs as one StoreTask inside a database
 * transaction, and that task fills the set that is returned.
 */
package com.elritix.data

import com.elritix.data.database.LocalDataSource
import com.elritix.data.network.model.PaginationModel
import com.elritix.data.network.model.ReadLogItemModel
import entity.ImageEntity
import entity.ReadLogEntity
import java.util.LinkedHashSet
import task.StoreTask

class PullCloudHistoryMapper(private val repository: BookDataRepository) :
    (PaginationModel<ReadLogItemModel>) -> Set<Int> {
    override fun invoke(list: PaginationModel<ReadLogItemModel>): Set<Int> {
        // The item id becomes bookId, and a null image stays null instead of becoming an empty
        // ImageEntity.
        val entities = list.items.map {
            ReadLogEntity(
                bookId = it.id,
                bookName = it.bookName,
                chapterId = it.chapterId,
                chapterName = it.chapterName,
                cursorTime = it.cursorTime,
                isSubscription = it.isSubscription,
                sequence = it.sequence,
                image = it.image?.let { i ->
                    ImageEntity(
                        url = i.url
                    )
                }
            )
        }
        val store = repository.sources.localStore
        // The user id is read before the transaction so the task writes under the current user.
        val userId = repository.sources.userId()
        // Keeps insertion order and drops duplicate ids; it is filled only as a side effect of the
        // transaction below.
        val set = LinkedHashSet<Int>()
        // Writes the pulled history inside a database transaction, collecting ids into the set
        (store.dataSource as LocalDataSource).database.runInTransaction(StoreTask(store, entities, userId, set, 1))
        return set
    }
}
