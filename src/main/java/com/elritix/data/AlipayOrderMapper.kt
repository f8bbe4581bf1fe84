/*
 * Returns the order string held by a payment model, unchanged.
 */
package com.elritix.data

import com.elritix.data.network.model.AliPayModel

internal object AlipayOrderMapper : (AliPayModel) -> String {
    override fun invoke(payment: AliPayModel): String = payment.order
}
