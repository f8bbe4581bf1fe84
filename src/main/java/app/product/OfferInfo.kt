package app.product

/**
 * A subscription offer's limited-time price.
 */
data class OfferInfo(
    val offerId: String,
    val formattedPrice: String,
    val priceAmountMicros: Long,
)
