package group.deny.platform_google.payment

import sku.ProductSku
import app.product.ProductInfo
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

// Queries both product kinds in parallel and emits them as one list, consumables first.
internal suspend fun FlowCollector<List<ProductInfo>>.emitAllProducts(
    payment: GooglePlayPaymentCompact,
    skus: List<ProductSku>,
) = coroutineScope {
    // Both queries start before either is awaited, so they overlap; if one throws, coroutineScope
    // cancels the other.
    val subscriptions = async { payment.fetchSubscriptionProducts(skus) }
    val iaps = async { payment.fetchIapProducts(skus) }
    // One emission per call, after both queries finish; no partial list is ever emitted.
    emit(buildList {
        addAll(iaps.await())
        addAll(subscriptions.await())
    })
}
