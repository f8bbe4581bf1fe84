/*
 * Builds a PaymentResultModel from a recharge result's code, desc and data plus the purchase token
 * held by this instance; only four arguments are passed, unlike the order mappers.
 */
package com.elritix.data.network

import com.elritix.data.network.model.PaymentResultModel
import com.elritix.data.network.model.RechargeSuccessModel

import kotlin.jvm.functions.Function1

class RemoteProviderCompleteGooglePlaySubscription(private val purchaseToken: String) :
    Function1<RechargeSuccessModel, PaymentResultModel> {
    override fun invoke(it: RechargeSuccessModel): PaymentResultModel {
        // The sku keeps its default value
        return PaymentResultModel(
            it.code,
            it.desc,
            it.data,
            purchaseToken
        )
    }
}
