/*
 * Produces PaginatedComments by calling g0 on the page and handing it a supplier bound to that
 * same page; comment conversion happens only when the supplier runs.
 */
package com.elritix.data

import com.facebook.appevents.g0
import com.elritix.data.network.model.CommentModel
import com.elritix.data.network.model.PaginationModel
import model.PaginatedComments

internal object NewCommentsMapper :
    (PaginationModel<CommentModel>) -> PaginatedComments {
    override fun invoke(
        p1: PaginationModel<CommentModel>
    ): PaginatedComments = p1.g0(NewCommentsListSupplier(p1))
}
