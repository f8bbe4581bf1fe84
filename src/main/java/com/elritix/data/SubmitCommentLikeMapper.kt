package com.elritix.data

import com.facebook.appevents.f0
import com.elritix.data.network.model.MessageModel
import model.EmailCodeResult

/**
 * Shares its conversion with the send and update mappers, so all three change together.
 */
internal object SubmitCommentLikeMapper : (MessageModel) -> EmailCodeResult {
    override fun invoke(p1: MessageModel): EmailCodeResult = p1.f0()
}
