package paymentmodel

import group.deny.platform_api.payment.model.ActionStatus

/**
 * The store's answer to consuming a purchase.
 */
data class PurchaseAck(
    val actionStatus: ActionStatus,
    val skuId: String,
)
