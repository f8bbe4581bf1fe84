package paymentmodel

/**
 * A store purchase still to be verified and consumed: orderId holds the purchase token, userId the
 * obfuscated account id; newPurchase is true for a purchase that has just been made, false for one
 * found by a purchase query.
 */
data class PaymentOrderInfo(
    val sku: String,
    val orderId: String,
    val userId: String,
    val newPurchase: Boolean,
)
