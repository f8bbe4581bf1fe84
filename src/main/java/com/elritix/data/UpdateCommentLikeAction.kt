/*
 * A callback that takes a Disposable, ignores it, and writes a CommentLikeEntity with the stored
 * id and liked flag through the local commentLikeDao.
 */
package com.elritix.data

import entity.CommentLikeEntity
import io.reactivex.disposables.Disposable

internal class UpdateCommentLikeAction(
    private val repository: CommentDataRepository,
    private val id: Int,
    private val liked: Boolean
) : (Disposable) -> Unit {

    override fun invoke(disposable: Disposable) {
        repository.dataStore.local.databaseHolder.database.commentLikeDao()
            .insert(CommentLikeEntity(id, liked))
    }
}
