/*
 * Converts cloud shelf network models into CloudShelfItem entries, one per model in the same
 * order, with book fields copied directly.
 */
package com.elritix.data

import com.elritix.data.network.model.CloudShelfModel
import mappers.toImage
import models.CloudShelfItem

internal object CloudShelfMapper : (List<CloudShelfModel>) -> List<CloudShelfItem> {
    override fun invoke(p1: List<CloudShelfModel>): List<CloudShelfItem> {
        return p1.map {
            // A null coverImage gives a null image instead of a failure, and isFinished becomes
            // true only for the value 1.
            CloudShelfItem(
                it.bookId,
                it.bookName,
                it.author,
                it.cover,
                it.updateTime,
                it.chapterCount,
                it.coverImage?.toImage(),
                it.isFinished == 1
            )
        }
    }
}
