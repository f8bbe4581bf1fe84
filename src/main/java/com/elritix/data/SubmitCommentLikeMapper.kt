/*
 * Hands each MessageModel straight to toEmailCodeResult and returns its EmailCodeResult, with no
 * extra checks or changes here.
 */
package com.elritix.data

import com.elritix.data.network.model.MessageModel
import domain.EmailCodeResult

internal object SubmitCommentLikeMapper : (MessageModel) -> EmailCodeResult {
    override fun invoke(message: MessageModel): EmailCodeResult = com.facebook.appevents.i_2.toEmailCodeResult(message)
}
