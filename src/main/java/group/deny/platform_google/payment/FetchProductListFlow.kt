/*
 * Fetches store details for a set of SKU queries and emits them to a flow collector as one list.
 * Subscription and consumable lookups run concurrently on the IO dispatcher, and their results are
 * merged.
 */
package group.deny.platform_google.payment

import app.billing.SkuQuery
import group.deny.platform_api.payment.SkuType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import app.product.ProductInfo as SkuDetails

internal suspend fun SkuBillingClient.fetchProductListFlow(
  skus: List<SkuQuery>,
  collector: FlowCollector<List<SkuDetails>>
) {
  val productList = withContext(Dispatchers.IO) {
    val subsDetails = async { querySkuDetailsFor(skus, SkuType.SUBSCRIPTION) }
    val inAppDetails = async { querySkuDetailsFor(skus, SkuType.CONSUMABLE) }
    arrayListOf<SkuDetails>().apply {
      // Consumables always come first, then subscriptions, whichever lookup finishes first.
      addAll(inAppDetails.await())
      addAll(subsDetails.await())
    }
  }
  collector.emit(productList)
}

private suspend fun SkuBillingClient.querySkuDetailsFor(
  skus: List<SkuQuery>,
  type: SkuType,
): List<SkuDetails> {
  // Only queries whose type equals the requested one are looked up, keeping their input order.
  val finalSkuList = skus
    .filter { it.type == type }
    .map { it.skuId }
  // The store's details become the app's product info (price as listed, micros, subscription flag).
  val details = SkuBillingClient.querySkuDetails(this, ArrayList(finalSkuList), type) as List<*>?
  return details.orEmpty().filterIsInstance<com.android.billingclient.api.SkuDetails>().map {
    SkuDetails(it.sku, it.priceCurrencyCode, it.price, it.priceAmountMicros, isSubscription = it.type == "subs")
  }
}
