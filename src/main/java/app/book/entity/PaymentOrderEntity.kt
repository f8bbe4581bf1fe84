/*
 * Describes a payment order that can be built from skuId alone.
 */
package app.book.entity

/**
 * Every other field defaults to zero, 0.0, 0L or an empty string.
 */
data class PaymentOrderEntity(
    val skuId: String,
    val id: String = "",
    val coin: Int = 0,
    val premium: Int = 0,
    val price: Double = 0.0,
    val createTime: Long = 0L,
    val status: Int = 0,
    val statusDesc: String = "",
    val expiryTime: Long = 0L,
    val channel: String = "",
    val orderType: Int = 0,
    val purchaseToken: String = "",
)
