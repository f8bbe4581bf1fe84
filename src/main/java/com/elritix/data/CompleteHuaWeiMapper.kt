package com.elritix.data

import domain.PaymentResultInfo
import com.elritix.data.network.model.PaymentResultModel

/**
 * Maps a completed HuaWei payment result to domain info through the same shared conversion.
 */
internal object CompleteHuaWeiMapper : (PaymentResultModel) -> PaymentResultInfo {
    override fun invoke(it: PaymentResultModel): PaymentResultInfo = com.facebook.appevents.i_2.h0(it)
}
