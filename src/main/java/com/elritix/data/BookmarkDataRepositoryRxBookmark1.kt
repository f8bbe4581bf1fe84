package com.elritix.data

import app.book.entity.BookmarkEntity
import app.model.Bookmark

/**
 * Every call throws, so no entity ever produces a Bookmark.
 */
object BookmarkDataRepositoryRxBookmark1 : (BookmarkEntity) -> Bookmark {
    // Mapping of bookmark entities is not supported
    override fun invoke(entity: BookmarkEntity): Bookmark = throw NullPointerException()
}
