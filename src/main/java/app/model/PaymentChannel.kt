/*
 * Describes one payment channel with its ids, name, logo, badge styling, currency, country and
 * payment type, all as immutable values compared field by field.
 */
package app.model

data class PaymentChannel(
    val badgeColor: String,
    val badgeText: String,
    val channelCode: String,
    val channelId: Int,
    val channelName: String,
    val channelScale: Int,
    val currencyCode: String,
    val paymentType: String,
    val paymentLogo: String,
    val countryCode: String
)
