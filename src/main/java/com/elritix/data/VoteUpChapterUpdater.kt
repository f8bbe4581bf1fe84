/*
 * Applies an up-vote to the cached copy of the bound chapter. The model passed in is not read, so
 * only the cached counts and flags change.
 */
package com.elritix.data

import com.elritix.data.network.model.MessageModel

class VoteUpChapterUpdater(
    private val repository: BookDataRepository,
    private val bookId: Int,
    private val chapterId: Int,
) : (MessageModel) -> Unit {
    override fun invoke(model: MessageModel) {
        val chapter = repository.sources.cache.getChapter(bookId, chapterId)
        // If the chapter is not cached, nothing happens. Otherwise voteUp gains one, voteDown
        // drops by one but never below 0 (2 becomes 1, 0 stays 0), and the status flags switch to
        // up.
        chapter?.run {
            repository.sources.cache.saveChapter(
                bookId,
                copy(
                    voteUp = voteUp + 1,
                    voteDown = if (voteDown > 0) voteDown - 1 else 0,
                    voteUpStatus = 1,
                    voteDownStatus = 0,
                )
            )
        }
    }
}
