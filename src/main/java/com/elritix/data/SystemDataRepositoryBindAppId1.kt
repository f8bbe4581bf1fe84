/*
 * Converts a MessageModel into an EmailCodeResult by delegating to i_2.toEmailCodeResult, and adds
 * no logic of its own.
 */
package com.elritix.data

import domain.EmailCodeResult
import com.elritix.data.network.model.MessageModel

internal object SystemDataRepositoryBindAppId1 : (MessageModel) -> EmailCodeResult {
    override operator fun invoke(it: MessageModel): EmailCodeResult {
        return com.facebook.appevents.i_2.toEmailCodeResult(it)
    }
}
