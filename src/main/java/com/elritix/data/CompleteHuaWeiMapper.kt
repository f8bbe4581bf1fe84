/*
 * Converts a Huawei payment result model through ModelMapper3(7) with a cast, exactly as both
 * Google Play mappers do.
 */
package com.elritix.data

import app.model.PaymentResult as PaymentResultInfo
import app.repository.ModelMapper3
import com.elritix.data.network.model.PaymentResultModel

internal object CompleteHuaWeiMapper : (PaymentResultModel) -> PaymentResultInfo {
    override fun invoke(it: PaymentResultModel): PaymentResultInfo = ModelMapper3(7).invoke(it) as PaymentResultInfo
}
