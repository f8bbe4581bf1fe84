/*
 * After a completed payment, calls onPaymentCompleted on the data source, then records the sku in
 * the local store under the channel "googleplay".
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentResultModel

internal class CompleteGooglePlayRecorder(
    private val repository: PurchaseDataRepository,
    private val sku: String
) : (PaymentResultModel) -> Unit {
    override fun invoke(model: PaymentResultModel) {
        repository.dataSource.onPaymentCompleted()
        repository.dataSource.localStore.recordPurchase(sku, "googleplay")
    }
}
