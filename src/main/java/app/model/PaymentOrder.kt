package app.model

/**
 * An order created for a purchase: its coins and vouchers, fee, status, the product (skuId) and
 * the payment channel; paypalUrl is the page a PayPal order is paid on.
 */
data class PaymentOrder(
    val coin: Int,
    val premium: Int,
    val price: Double,
    val createTime: Long,
    val id: String,
    val status: Int,
    val skuId: String,
    val expiryTime: Long,
    val statusDesc: String,
    val channel: String,
    val paypalUrl: String,
)
