/*
 * Turns a message model into an email code result by delegating to toEmailCodeResult.
 */
package com.elritix.data

import domain.EmailCodeResult
import com.elritix.data.network.model.MessageModel

internal object MessageToEmailCodeMapper : Function1<MessageModel, EmailCodeResult> {
    override fun invoke(message: MessageModel): EmailCodeResult = com.facebook.appevents.i_2.toEmailCodeResult(message)
}
