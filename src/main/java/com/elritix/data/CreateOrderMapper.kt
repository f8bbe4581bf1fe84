/*
 * Builds a PaymentOrderInfo from a created order model by passing its eleven fields positionally,
 * so the argument order must match the PaymentOrderInfo constructor.
 */
package com.elritix.data

import domain.PaymentOrderInfo
import com.elritix.data.network.model.PaymentOrderModel

internal object CreateOrderMapper : (PaymentOrderModel) -> PaymentOrderInfo {
    override fun invoke(it: PaymentOrderModel): PaymentOrderInfo = PaymentOrderInfo(
        it.coin,
        it.premium,
        it.price,
        it.createTime,
        it.currency,
        it.status,
        it.orderId,
        it.expireTime,
        it.productId,
        it.channel,
        it.extra
    )
}
