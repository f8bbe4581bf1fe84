package group.deny.platform_api.payment.model

import paymentmodel.PaymentOrderInfo

/**
 * A purchase result from a payment client: its status, the SKU, the purchase to complete on
 * success and the store's error code ("gp_<code>") on failure.
 */
data class PaymentResult(
    val actionStatus: ActionStatus,
    val sku: String,
    val processCompleteInfo: PaymentOrderInfo? = null,
    val errCode: String = "",
)
