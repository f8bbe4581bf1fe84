package com.elritix.data

import domain.PaymentResultInfo
import com.elritix.data.network.model.PaymentResultModel

/**
 * Maps a completed Google Play payment result to domain info through a shared conversion.
 */
internal object CompleteGooglePlayMapper : (PaymentResultModel) -> PaymentResultInfo {
    override fun invoke(it: PaymentResultModel): PaymentResultInfo = com.facebook.appevents.i_2.h0(it)
}
