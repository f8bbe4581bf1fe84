package com.elritix.data

import com.facebook.appevents.f0
import com.elritix.data.network.model.MessageModel
import model.EmailCodeResult

/**
 * Converts the server message into the same result type as the like mappers.
 */
internal object SendCommentsMapper : (MessageModel) -> EmailCodeResult {
    override fun invoke(p1: MessageModel): EmailCodeResult = p1.f0()
}
