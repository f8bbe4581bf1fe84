/*
 * Calls onPaymentCompleted on the data source for a finished Huawei payment, then records the sku
 * under huaweiChannel, or "huawei" when that is null.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentResultModel

internal class CompleteHuaWeiRecorder(
    private val repository: PurchaseDataRepository,
    private val sku: String,
    private val huaweiChannel: String?
) : (PaymentResultModel) -> Unit {
    override fun invoke(model: PaymentResultModel) {
        repository.dataSource.onPaymentCompleted()
        repository.dataSource.localStore.recordPurchase(sku, huaweiChannel ?: "huawei")
    }
}
