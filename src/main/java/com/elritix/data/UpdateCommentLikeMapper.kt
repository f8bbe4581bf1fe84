package com.elritix.data

import com.facebook.appevents.f0
import com.elritix.data.network.model.MessageModel
import model.EmailCodeResult

/**
 * Same conversion as the submit mapper; the message becomes an email code result.
 */
internal object UpdateCommentLikeMapper : (MessageModel) -> EmailCodeResult {
    override fun invoke(p1: MessageModel): EmailCodeResult = p1.f0()
}
