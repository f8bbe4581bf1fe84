/*
 * Turns billing product queries into a list of ProductInfo for an RxJava Observable. The class
 * plays two roles. As the subscribe source, it either queries ProductDetails through
 * ProductBillingClient or runs SkuBillingClient's flow. Built with kind 2, it becomes the response
 * listener, holding the emitter in source and the client in context. The listener maps each
 * ProductDetails to a ProductInfo, emits one list, refreshes the client's productDetailsCache and
 * completes. Because source and context are untyped and cast according to kind, a mismatched
 * pairing throws ClassCastException.
 */
package group.deny.platform_google.payment

import app.billing.SkuQuery
import app.product.OfferInfo
import app.product.ProductInfo
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import group.deny.platform_api.payment.SkuType
import kotlin.jvm.internal.Ref
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ProductDetailsFetcher(
	val kind: Int,
	val source: Any,
	val context: Any,
) : ObservableOnSubscribe<List<ProductInfo>>, ProductDetailsResponseListener {

	// Kind 0 loads through the compat client's flow; any other kind queries product details directly.
	override fun subscribe(emitter: ObservableEmitter<List<ProductInfo>>) {
		// On this path the nested fetcher is used only for its onProductDetailsResponse, which
		// emits the result and completes the emitter.
		if (kind != 0) {
			val queries = source as ArrayList<SkuQuery>
			val client = context as ProductBillingClient
			val productList = ArrayList<QueryProductDetailsParams.Product>(
				queries.size
			)
			// Each query becomes one Product. SkuType.SUBSCRIPTION maps to SUBS, and every other
			// type maps to INAPP.
			for (query in queries) {
				val product = QueryProductDetailsParams.Product.newBuilder()
					.setProductId(query.skuId)
					.setProductType(
						when (query.type) {
							SkuType.SUBSCRIPTION -> BillingClient.ProductType.SUBS
							else -> BillingClient.ProductType.INAPP
						}
					)
					.build()
				productList.add(product)
			}
			client.billingClient.queryProductDetailsAsync(
				QueryProductDetailsParams.newBuilder()
					.setProductList(productList)
					.build(),
				ProductDetailsFetcher(2, emitter, client)
			)
			// Returning here keeps the compat flow below from also running for the same emitter.
			return
		}
		val queries = source as ArrayList<SkuQuery>
		val compat = context as SkuBillingClient
		// An empty query list emits an empty list at once, but the flow below is still launched.
		if (queries.isEmpty()) {
			emitter.onNext(emptyList())
		}
		// fetchProductListFlow receives the FlowCollector. Each list it emits goes to
		// emitProductList, and any thrown error goes to reportProductListError. Collection runs in
		// compat.scope, so it lasts only as long as that scope.
		flow { compat.fetchProductListFlow(queries, this) }
			.catch { reportProductListError(it, emitter) }
			.onEach { emitProductList(it, emitter) }
			.launchIn(compat.scope)
	}

	override fun onProductDetailsResponse(
		billingResult: BillingResult,
		skuDetailsList: MutableList<ProductDetails>,
	) {
		// In the listener role, source holds the emitter and context holds the client that started
		// the query.
		val emitter = this.source as ObservableEmitter<List<ProductInfo>>
		val client = context as ProductBillingClient
		val productDetailsCache = client.productDetailsCache
		if (billingResult.responseCode == 0) {
			skuDetailsList.toString()
			val productInfoList = ArrayList<ProductInfo>(
				skuDetailsList.size
			)
			for (productDetails in skuDetailsList) {
				var productInfo: ProductInfo
				// This placeholder, with empty price strings, 0 micros and false, is kept when no
				// price is found, so every returned product still appears in the list.
				productInfo = ProductInfo(productDetails.productId, "", "", 0L, false)
				if (productDetails.productType == "subs") {
					val ref = Ref.ObjectRef<ProductDetails.PricingPhase?>()
					val offers = ArrayList<OfferInfo>()
					val subscriptionOfferDetails = productDetails.subscriptionOfferDetails
					if (subscriptionOfferDetails != null) {
						// Offers collect their finite-recurring phase; the base plan's infinite-recurring phase gives the price.
						for (offerDetails in subscriptionOfferDetails) {
							val offerToken = offerDetails.offerId
							if (offerToken != null && offerToken.length != 0) {
								val pricingPhaseList = offerDetails.pricingPhases.pricingPhaseList
								var finitePhase: ProductDetails.PricingPhase? = null
								for (phase in pricingPhaseList) {
									// For example, phases [0.99 for three periods, then 4.99
									// ongoing] yield OfferInfo(offerId, "0.99", 990000).
									if (phase.recurrenceMode == 2) {
										finitePhase = phase
										break
									}
								}
								val pricingPhase = finitePhase
								if (pricingPhase != null) {
									val offerId = offerDetails.offerId
									offers.add(
										OfferInfo(
											if (offerId == null) "" else offerId,
											pricingPhase.formattedPrice,
											pricingPhase.priceAmountMicros
										)
									)
								}
							} else {
								val phases = offerDetails.pricingPhases.pricingPhaseList.iterator()
								var pricingPhase: ProductDetails.PricingPhase? = null
								while (true) {
									if (phases.hasNext()) {
										val next = phases.next()
										if (next.recurrenceMode == 1) {
											pricingPhase = next
											break
										}
									} else {
										pricingPhase = null
										break
									}
								}
								// Each offer without an id overwrites ref. The last one wins, and
								// it sets ref to null if it has no infinite-recurring phase.
								ref.element = pricingPhase
							}
						}
					}
					val basePhase = ref.element
					// Without a base phase, the subscription keeps the placeholder, and any offers
					// collected for it are dropped.
					if (basePhase != null) {
						val productId = productDetails.productId
						productInfo = ProductInfo(
							productId,
							basePhase.priceCurrencyCode,
							basePhase.formattedPrice,
							basePhase.priceAmountMicros,
							!offers.isEmpty(),
							true,
							offers
						)
					}
				} else {
					// One-time products take their price from oneTimePurchaseOfferDetails; without
					// those details, the placeholder stays.
					val oneTimePurchaseOfferDetails = productDetails.oneTimePurchaseOfferDetails
					if (oneTimePurchaseOfferDetails != null) {
						val productId = productDetails.productId
						productInfo = ProductInfo(
							productId,
							oneTimePurchaseOfferDetails.priceCurrencyCode,
							oneTimePurchaseOfferDetails.formattedPrice,
							oneTimePurchaseOfferDetails.priceAmountMicros,
							isSubscription = false
						)
					}
				}
				productInfoList.add(productInfo)
			}
			emitter.onNext(productInfoList)
			// The cache is cleared and then refilled with only this response's products, keyed by
			// productId, after the list has been emitted.
			productDetailsCache.clear()
			for (productDetails in skuDetailsList) {
				productDetailsCache.put(productDetails.productId, productDetails)
			}
		} else {
			billingResult.responseCode
			billingResult.debugMessage
			// A failed query emits an empty list rather than an error, so subscribers receive one
			// list and then completion in both cases.
			emitter.onNext(emptyList())
		}
		emitter.onComplete()
	}

}
