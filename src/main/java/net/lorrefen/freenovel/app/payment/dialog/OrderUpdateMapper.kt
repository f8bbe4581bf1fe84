/*
 * Sets a payment result's extraData to the completed order's channel, then wraps the result in a
 * LoadSuccess Resource.
 */
package net.lorrefen.freenovel.app.payment.dialog

import app.model.PaymentResult
import billing.CompleteOrder
import resource.LoadSuccess
import resource.Resource

class OrderUpdateMapper(
    val completeOrder: CompleteOrder,
    val action: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        // Both action branches do the same work, and input that is not a PaymentResult fails at
        // the cast.
        return when (action) {
            0 -> {
                val result = p1 as PaymentResult
                result.extraData = completeOrder.channel
                Resource(LoadSuccess, result)
            }

            else -> {
                val result = p1 as PaymentResult
                result.extraData = completeOrder.channel
                Resource(LoadSuccess, result)
            }
        }
    }
}
