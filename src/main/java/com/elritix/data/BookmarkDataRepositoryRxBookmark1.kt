package com.elritix.data

import com.elritix.data.database.entity.BookmarkEntity
import com.elritix.domain.entity.Bookmark

/**
 * Every call throws, so no entity ever produces a Bookmark.
 */
object BookmarkDataRepositoryRxBookmark1 : (BookmarkEntity) -> Bookmark {
    // Mapping of bookmark entities is not supported
    override fun invoke(entity: BookmarkEntity): Bookmark = throw NullPointerException()
}
