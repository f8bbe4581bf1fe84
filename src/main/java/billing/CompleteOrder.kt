/*
 * Immutable record of a finished order's package, sku, purchase token, optional order id and
 * channel.
 */
package billing

data class CompleteOrder(
        val packageName: String,
        val sku: String,
        val purchaseToken: String,
        val orderId: String?,
        val channel: String) {
}
