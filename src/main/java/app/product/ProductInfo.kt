package app.product

/**
 * A store product's price as the store lists it (micros: the price in millionths of the currency);
 * a subscription also carries its introductory offers.
 */
data class ProductInfo(
    val productId: String,
    val currency: String,
    val formattedPrice: String,
    val priceAmountMicros: Long,
    val hasOffer: Boolean = false,
    val isSubscription: Boolean = false,
    val offers: List<OfferInfo> = emptyList(),
)
