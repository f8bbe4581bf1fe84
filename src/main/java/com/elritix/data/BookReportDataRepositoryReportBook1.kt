package com.elritix.data

import com.elritix.data.network.model.MessageModel
import domain.EmailCodeResult

/**
 * Turns a report reply message into an EmailCodeResult through i_2.f0.
 */
object BookReportDataRepositoryReportBook1 : (MessageModel) -> EmailCodeResult {
    override fun invoke(it: MessageModel): EmailCodeResult = com.facebook.appevents.i_2.f0(it)
}
