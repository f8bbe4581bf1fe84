/*
 * Turns each stored history row into a BookHistoryItem that pairs book info from BookInfoMapper
 * with a BookExtension of reading-progress fields, keeping list order and size.
 */
package com.elritix.data

import bookmapping.BookInfoMapper
import entities.BookHistoryModel
import models.BookExtension
import models.BookHistoryItem

internal object BookHistoryListMapper : (List<BookHistoryModel>) -> List<BookHistoryItem> {
    override fun invoke(p1: List<BookHistoryModel>): List<BookHistoryItem> {
        return p1.map {
            // The extension takes its id from the nested book rather than from the row, and status
            // becomes true only when it equals 1, so any other value maps to false.
            BookHistoryItem(
                BookInfoMapper.toBookInfo(it.book),
                BookExtension(
                    it.book.id,
                    it.chapterId,
                    it.chapterName,
                    it.readTime,
                    it.progress,
                    it.updateTime,
                    it.cover,
                    it.unreadCount,
                    it.lastChapterId,
                    it.status == 1,
                    it.addTime,
                    it.sortOrder
                )
            )
        }
    }
}
