/*
 * Records a completed subscription by writing the sku given at construction to the local store
 * under the channel "googleplay", the same value CompleteGooglePlayRecorder uses.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentResultModel

//与CompleteGooglePlayRecorder不同在于不需要 repository.dataSource.onPaymentCompleted()
internal class CompleteGooglePlaySubscriptionRecorder(
    private val repository: PurchaseDataRepository,
    private val sku: String
) : (PaymentResultModel) -> Unit {
    override fun invoke(model: PaymentResultModel) {
        repository.dataSource.localStore.recordPurchase(sku, "googleplay")
    }
}
