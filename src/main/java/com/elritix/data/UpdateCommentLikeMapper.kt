/*
 * Delegates the MessageModel to toEmailCodeResult and returns the resulting EmailCodeResult as is,
 * with no further handling here.
 */
package com.elritix.data

import com.elritix.data.network.model.MessageModel
import domain.EmailCodeResult

internal object UpdateCommentLikeMapper : (MessageModel) -> EmailCodeResult {
    override fun invoke(message: MessageModel): EmailCodeResult = com.facebook.appevents.i_2.toEmailCodeResult(message)
}
