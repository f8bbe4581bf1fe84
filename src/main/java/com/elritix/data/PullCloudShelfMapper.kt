/*
 * Saves the cloud bookshelf list into the local database and returns the book ids gathered during
 * the sync. Each CloudShelfModel is copied field by field into a CloudShelfEntity, and its image
 * url is wrapped in an ImageEntity only when an image exists. A CloudShelfSyncTask does the write
 * inside a single database transaction, and it fills the returned set.
 */
package com.elritix.data

import com.elritix.data.database.CloudShelfSyncTask
import com.elritix.data.database.LocalDataSource
import com.elritix.data.network.model.CloudShelfModel
import entity.CloudShelfEntity
import entity.ImageEntity
import java.util.LinkedHashSet

class PullCloudShelfMapper(private val repository: BookDataRepository) :
    (List<CloudShelfModel>) -> Set<Int> {
    override fun invoke(list: List<CloudShelfModel>): Set<Int> {
        // An empty input list still runs the transaction with no entities.
        val entities = list.map {
            CloudShelfEntity(
                bookId = it.bookId,
                addTime = it.addTime,
                progress = it.progress,
                progressTime = it.progressTime,
                chapterId = it.chapterId,
                sequence = it.sequence,
                image = it.image?.let { image ->
                    ImageEntity(
                        url = image.url
                    )
                },
                name = it.name,
                author = it.author,
                status = it.status,
                wordCount = it.wordCount
            )
        }
        val store = repository.sources.localStore
        // The user id is resolved once here and passed to the sync task together with the
        // entities.
        val userId = repository.sources.userId()
        // Shared with the task and returned after it finishes; ids keep the order in which they
        // were added, and duplicates collapse.
        val set = LinkedHashSet<Int>()
        // Writes the pulled shelf inside a database transaction, collecting ids into the set
        (store.dataSource as LocalDataSource).database.runInTransaction(CloudShelfSyncTask(store, entities, userId, set))
        return set
    }
}
