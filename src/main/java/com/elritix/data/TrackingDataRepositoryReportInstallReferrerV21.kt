/*
 * When a MessageModel arrives from the install-referrer report, sets the
 * save_report_install_referrer preference to true through the repository's store. The content of
 * the model is not read.
 */
package com.elritix.data

import com.elritix.data.network.model.MessageModel

internal class TrackingDataRepositoryReportInstallReferrerV21(
    private val trackingDataRepository: TrackingDataRepository
) :
    (MessageModel) -> Unit {
    override operator fun invoke(model: MessageModel) {
        trackingDataRepository.store.prefsHelper.putBoolean("save_report_install_referrer", true)
    }
}
