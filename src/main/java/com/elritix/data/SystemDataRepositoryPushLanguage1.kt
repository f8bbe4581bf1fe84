/*
 * Converts the MessageModel from the push-language call into an EmailCodeResult through
 * i_2.toEmailCodeResult, with no processing of its own.
 */
package com.elritix.data

import domain.EmailCodeResult
import com.elritix.data.network.model.MessageModel

internal object SystemDataRepositoryPushLanguage1 : (MessageModel) -> EmailCodeResult {
    override operator fun invoke(it: MessageModel): EmailCodeResult {
        return com.facebook.appevents.i_2.toEmailCodeResult(it)
    }
}
