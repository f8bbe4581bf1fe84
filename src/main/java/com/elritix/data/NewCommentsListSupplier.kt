/*
 * Wraps one page of comments and, on every call, maps its data through toComment into a new list,
 * caching nothing between calls.
 */
package com.elritix.data

import androidx.credentials.t_2
import com.elritix.data.network.model.CommentModel
import com.elritix.data.network.model.PaginationModel
import model.Comment

internal class NewCommentsListSupplier(
    private val page: PaginationModel<CommentModel>
) : () -> List<Comment> {
    override fun invoke(): List<Comment> = page.data.map { t_2.toComment(it) }
}
