package com.elritix.data

import cc.EmailCodeResult
import com.facebook.appevents.i_2
import com.elritix.data.network.model.MessageModel

/**
 * Converts the message response with the same i_2.toEmailCodeResult mapper that every code request uses.
 */
internal object AuthDataRepositoryCheckEmailCodeFromChangeEmail1 :
    (MessageModel) -> EmailCodeResult {
    override fun invoke(message: MessageModel) = i_2.toEmailCodeResult(message)
}
