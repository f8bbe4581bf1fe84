package com.elritix.data

import model.Comment

/**
 * Returns the same list instance unchanged after one database lookup per comment.
 */
internal class CommentLikeChecker(
    private val repository: CommentDataRepository
) : (List<Comment>) -> List<Comment> {

    override fun invoke(list: List<Comment>): List<Comment> {
        // Runs one query per comment on the calling thread, so long lists cost that many reads.
        list.forEach { comment ->
            // Looks up the stored like state of each comment; the result is not used
            repository.dataStore.local.databaseHolder.database.commentLikeDao()
                .queryById(comment.id)
        }
        return list
    }
}
