package com.elritix.data

import com.elritix.data.network.model.MessageModel
import domain.EmailCodeResult

/**
 * Turns a report reply message into an EmailCodeResult through i_2.toEmailCodeResult.
 */
object BookReportDataRepositoryReportBook1 : (MessageModel) -> EmailCodeResult {
    override fun invoke(it: MessageModel): EmailCodeResult = com.facebook.appevents.i_2.toEmailCodeResult(it)
}
