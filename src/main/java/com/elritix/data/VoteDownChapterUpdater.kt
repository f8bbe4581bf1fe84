/*
 * Applies a down-vote to the cached copy of the bound chapter. The response model's contents are
 * ignored, and only the cache is read and rewritten.
 */
package com.elritix.data

import com.elritix.data.network.model.MessageModel

class VoteDownChapterUpdater(
    private val repository: BookDataRepository,
    private val bookId: Int,
    private val chapterId: Int,
) : (MessageModel) -> Unit {
    override fun invoke(model: MessageModel) {
        val chapter = repository.sources.cache.getChapter(bookId, chapterId)
        // If the chapter is not cached, nothing happens. Otherwise voteUp drops by one but is
        // clamped at 0 (3 becomes 2, 0 stays 0), voteDown gains one, and the status flags switch
        // to down.
        chapter?.run {
            repository.sources.cache.saveChapter(
                bookId, copy(
                    voteUp = if (voteUp < 1) 0 else voteUp - 1,
                    voteDown = voteDown + 1,
                    voteDownStatus = 1,
                    voteUpStatus = 0,
                )
            )
        }
    }
}
