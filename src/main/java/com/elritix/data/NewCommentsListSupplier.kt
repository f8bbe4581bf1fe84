package com.elritix.data

import com.facebook.appevents.b0
import com.elritix.data.network.model.CommentModel
import com.elritix.data.network.model.PaginationModel
import model.Comment

/**
 * Defers converting the page's comments until invoked; each call maps the list again.
 */
internal class NewCommentsListSupplier(
    private val page: PaginationModel<CommentModel>
) : () -> List<Comment> {
    override fun invoke(): List<Comment> = page.list.map { it.b0() }
}
