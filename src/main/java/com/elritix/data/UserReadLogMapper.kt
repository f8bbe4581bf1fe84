/*
 * Converts a paginated read-log response into a ReadLogPage of ReadLogItem entries, passing total,
 * nextPage and cursor through unchanged.
 */
package com.elritix.data

import com.elritix.data.network.model.PaginationModel
import com.elritix.data.network.model.ReadLogItemModel
import domain.ReadLogItem
import domain.ReadLogPage

object UserReadLogMapper : (PaginationModel<ReadLogItemModel>) -> ReadLogPage<ReadLogItem> {
    override fun invoke(it: PaginationModel<ReadLogItemModel>): ReadLogPage<ReadLogItem> {
        // The item id becomes bookId. A missing image, or a missing url, collapses to an empty
        // string through orEmpty, so image is never null here.
        return ReadLogPage(
            it.items.map { i ->
                ReadLogItem(
                    bookId = i.id,
                    chapterId = i.chapterId,
                    sequence = i.sequence,
                    bookName = i.bookName,
                    chapterName = i.chapterName,
                    image = i.image?.url.orEmpty(),
                    wordCount = i.wordCount,
                    cursorTime = i.cursorTime,
                    isSubscription = i.isSubscription
                )
            },
            total = it.total,
            nextPage = it.nextPage,
            cursor = it.cursor
        )
    }
}
