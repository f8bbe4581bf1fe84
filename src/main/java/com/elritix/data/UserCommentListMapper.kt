/*
 * Converts a list of CommentModel into Comment values through toComment, one per input, preserving
 * the original order.
 */
package com.elritix.data

import androidx.credentials.t_2
import com.elritix.data.network.model.CommentModel
import model.Comment

internal object UserCommentListMapper :
    (List<CommentModel>) -> List<Comment> {
    override fun invoke(
        comments: List<CommentModel>
    ): List<Comment> = comments.map { t_2.toComment(it) }
}
