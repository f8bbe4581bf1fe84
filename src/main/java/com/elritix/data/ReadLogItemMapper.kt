/*
 * Copies a read-log network model into a ReadLogItem, keeping its ids, read time and duration.
 */
package com.elritix.data

import com.elritix.data.network.model.ReadLogModel
import models.ReadLogItem

internal object ReadLogItemMapper : (ReadLogModel) -> ReadLogItem {
    override fun invoke(p1: ReadLogModel): ReadLogItem {
        return ReadLogItem(p1.id, p1.bookId, p1.chapterId, p1.readTime, p1.duration)
    }
}
