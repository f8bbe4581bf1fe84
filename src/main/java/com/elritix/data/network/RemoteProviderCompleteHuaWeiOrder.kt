/*
 * Copies code, desc and data from a recharge result into a PaymentResultModel and adds the
 * purchase token and sku given at construction, in that argument order.
 */
package com.elritix.data.network

import com.elritix.data.network.model.PaymentResultModel
import com.elritix.data.network.model.RechargeSuccessModel

import kotlin.jvm.functions.Function1

class RemoteProviderCompleteHuaWeiOrder(
    private val purchaseToken: String,
    private val sku: String
) : Function1<RechargeSuccessModel, PaymentResultModel> {
    override fun invoke(it: RechargeSuccessModel): PaymentResultModel {
        return PaymentResultModel(
            it.code,
            it.desc,
            it.data,
            purchaseToken,
            sku
        )
    }
}
