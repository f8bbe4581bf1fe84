/*
 * Converts the MessageModel returned by the install-referrer report into an EmailCodeResult,
 * delegating fully to i_2.toEmailCodeResult.
 */
package com.elritix.data

import domain.EmailCodeResult
import com.elritix.data.network.model.MessageModel

internal object TrackingDataRepositoryReportInstallReferrerV22 : (MessageModel) -> EmailCodeResult {
    override operator fun invoke(it: MessageModel): EmailCodeResult {
        return com.facebook.appevents.i_2.toEmailCodeResult(it)
    }
}
