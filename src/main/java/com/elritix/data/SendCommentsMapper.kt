/*
 * Converts a MessageModel into an EmailCodeResult by delegating entirely to toEmailCodeResult,
 * adding no logic of its own.
 */
package com.elritix.data

import com.elritix.data.network.model.MessageModel
import domain.EmailCodeResult

internal object SendCommentsMapper : (MessageModel) -> EmailCodeResult {
    override fun invoke(message: MessageModel): EmailCodeResult = com.facebook.appevents.i_2.toEmailCodeResult(message)
}
