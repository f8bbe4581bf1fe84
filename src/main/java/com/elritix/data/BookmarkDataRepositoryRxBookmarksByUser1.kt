package com.elritix.data

import com.elritix.data.database.entity.BookmarkEntity
import com.elritix.domain.entity.Bookmark

object BookmarkDataRepositoryRxBookmarksByUser1 : (List<BookmarkEntity>) -> List<Bookmark> {
    // Only an empty list can be mapped; any bookmark entity fails
    override fun invoke(it: List<BookmarkEntity>): List<Bookmark> = it.map {
        throw NullPointerException()
    }

}
