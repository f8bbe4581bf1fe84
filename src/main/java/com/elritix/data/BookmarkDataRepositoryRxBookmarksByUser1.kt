package com.elritix.data

import app.book.entity.BookmarkEntity
import app.model.Bookmark

object BookmarkDataRepositoryRxBookmarksByUser1 : (List<BookmarkEntity>) -> List<Bookmark> {
    // Only an empty list can be mapped; any bookmark entity fails
    override fun invoke(it: List<BookmarkEntity>): List<Bookmark> = it.map {
        throw NullPointerException()
    }

}
