/*
 * Persists a newly created order by inserting a PaymentOrderEntity through the payment order DAO,
 * then storing skuId in preferences under "last_payment_order_id".
 */
package com.elritix.data

import com.elritix.data.database.AppDatabase
import com.elritix.data.network.model.PaymentOrderModel
import entity.PaymentOrderEntity
import store.DatabaseHolder

internal class CreateOrderRecorder(
    private val repository: PurchaseDataRepository, private val orderType: Int, private val skuId: String
) : (t: PaymentOrderModel) -> Unit {

    /**
     * Both casts require the local store's holder to be a DatabaseHolder wrapping an AppDatabase,
     * or a ClassCastException is thrown; orderType comes from construction, and extra is not part
     * of the entity.
     */
    override fun invoke(model: PaymentOrderModel) {
        ((repository.dataSource.localStore.databaseHolder as DatabaseHolder).database as AppDatabase).paymentOrderDao().insert(
            PaymentOrderEntity(
                model.orderId,
                model.currency,
                model.coin,
                model.premium,
                model.price,
                model.createTime,
                model.status,
                model.productId,
                model.expireTime,
                model.channel,
                orderType
            )
        )
        // Runs only after the insert returns, so an exception from the DAO leaves this preference
        // unchanged.
        repository.dataSource.preferences.putString("last_payment_order_id", skuId)
    }

}
