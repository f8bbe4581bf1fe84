/*
 * Builds a CommentList by converting both lists of a CommentListModel with b0; a null firstList or
 * secondList stays null rather than becoming empty.
 */
package com.elritix.data

import com.facebook.appevents.b0
import com.elritix.data.network.model.CommentListModel
import model.CommentList

internal object CommentListMapper :
    (CommentListModel) -> CommentList {
    override fun invoke(
        p1: CommentListModel
    ): CommentList = CommentList(
        p1.firstList?.map { it.b0() },
        p1.secondList?.map { it.b0() }
    )
}
