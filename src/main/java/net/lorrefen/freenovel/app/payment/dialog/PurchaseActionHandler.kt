/*
 * Acts as a function object whose action number picks one payment step, so callers build it with a
 * number and pass it into map or similar operators. Some actions only publish their input, or data
 * derived from it, on the view model's subjects: local orders, channel lists, loading or error
 * states, and results. Others build SkuWrapper lists from store products or from the view model's
 * sku and price. Action 6 returns a verification observable for a completed order. Each branch
 * casts its input to the type it expects, so a wrong type fails at the cast.
 */
package net.lorrefen.freenovel.app.payment.dialog

import com.elritix.domain.model.PurchaseProduct.ProductType
import app.model.PaymentChannel
import app.model.PaymentChannels
import app.model.PaymentResult
import app.model.PurchaseProduct
import net.lorrefen.freenovel.app.feedback.detail.reply.ReplyCallbacks
import billing.CompleteOrder
import billing.SkuWrapper
import app.repository.TextUtils2 as ErrorCodeLocator
import resource.ApiError
import resource.LoadLoading
import resource.Resource
import paymentmodel.PaymentOrderInfo
import app.product.ProductInfo as SkuItem

/**
 * Actions 0 to 9 each pick a branch; any other value, including a negative one, saves purchase
 * tokens.
 */
class PurchaseActionHandler(val viewModel: PaymentViewModel, val action: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (action) {
            0 -> {
                // Ignores the input and publishes the locally stored purchase orders on
                // stateSubject.
                val purchaseOrders = viewModel.repository.getLocalPurchaseOrders()
                viewModel.stateSubject.onNext(purchaseOrders)
            }

            1 -> {
                val channels = (p1 as PaymentChannels).channels as List<PaymentChannel>
                // A single platform excludes the other store's channel; otherwise match the requested channel and payment type
                val resultChannels = channels.filter { channel ->
                    val platformsList = viewModel.platforms
                    val paymentTypeStr = viewModel.paymentType
                    val paymentChannelStr = viewModel.paymentChannel
                    if (platformsList.size == 1) {
                        // With one platform, googleplay removes huawei channels and huawei removes
                        // googleplay channels, while any other single platform keeps every
                        // channel; e.g. platforms [huawei] drops a channel whose code is
                        // googleplay.
                        if (platformsList.contains("googleplay")) "huawei" != channel.channelCode else !platformsList.contains("huawei") || "googleplay" != channel.channelCode
                    } else if (paymentChannelStr.isBlank()) {
                        true
                    } else if (paymentTypeStr.isBlank()) {
                        channel.channelCode == paymentChannelStr
                    } else {
                        channel.channelCode == paymentChannelStr && channel.paymentType == paymentTypeStr
                    }
                }
                if (resultChannels.isNotEmpty()) {
                    // The whole filtered list goes to retrySubject first, then payment starts with
                    // the first match, so list order decides the channel.
                    viewModel.retrySubject.onNext(resultChannels)
                    val firstChannel = resultChannels[0]
                    viewModel.startPayment(firstChannel.channelCode, firstChannel.channelName, false)
                } else {
                    // Finding no matching channel is reported as a loading state, not as an error.
                    viewModel.loadingSubject.onNext(Resource<Any>(LoadLoading))
                }
            }

            2 -> {
                val throwable = p1 as Throwable
                val code = ErrorCodeLocator.errorCodeOfCause(throwable, throwable)
                // Failures go to the same loadingSubject as an ApiError built from the code and
                // description located for the throwable.
                viewModel.loadingSubject.onNext(Resource<Any>(ApiError(code, ErrorCodeLocator.descriptionOf("desc", throwable))))
            }

            3 -> {
                viewModel.resultSubject.onNext(p1 as Resource<PaymentResult>)
            }

            4 -> {
                val productList = p1 as List<PurchaseProduct>
                if (viewModel.quantity == 1) {
                    // Each store product is wrapped without sku details; when skuId is set, only
                    // the product with that id remains, and a blank skuId keeps them all.
                    val googleProductIds = productList.map { SkuWrapper(it, null) }
                    return googleProductIds.filter {
                        viewModel.skuId.isBlank() || it.product.id == viewModel.skuId
                    }
                } else {
                    // Other quantities build one product from the view model; price becomes minor
                    // units, rounded, e.g. "4.99" gives 499, and a non-numeric price throws
                    // NumberFormatException.
                    return arrayListOf(
                        SkuWrapper(PurchaseProduct(
                            viewModel.skuId,
                            "",
                            "",
                            Math.round(100 * viewModel.price.toFloat()),
                            false,
                            viewModel.currencyCode,
                            ProductType.FUELBAG,
                            "",
                            "",
                            false,
                            "",
                            "",
                            "",
                            ""), null))
                }
            }

            5 -> {
                val skuDetail = p1 as PurchaseProduct
                // A single product is wrapped as it is; other quantities get the same view-model
                // product as action 4.
                if (viewModel.quantity == 1) {
                    return arrayListOf(SkuWrapper(skuDetail, null))
                } else {
                    return arrayListOf(
                        SkuWrapper(PurchaseProduct(
                            viewModel.skuId,
                            "",
                            "",
                            Math.round(100 * viewModel.price.toFloat()),
                            false,
                            viewModel.currencyCode,
                            ProductType.FUELBAG,
                            "",
                            "",
                            false,
                            "",
                            "",
                            "",
                            ""), null))
                }
            }

            6 -> {
                val order = (p1 as CompleteOrder)
                val purchaseToken = order.purchaseToken
                val sku = order.sku
                val packageName = order.packageName
                // Any channel containing huawei uses the Huawei call, which also sends the
                // channel; every other channel uses the Google call.
                val observable = if (order.channel.contains("huawei")) {
                    val purchaseComplete = order.orderId
                    // OrderUpdateMapper turns a success into a LoadSuccess resource tagged with
                    // the channel, and onErrorReturn replaces a failure with an item from
                    // ReplyCallbacks, so the stream emits a value instead of ending in error.
                    viewModel.repository.huaweiVerifyAndFlush(packageName, sku, purchaseToken, purchaseComplete, viewModel.userId, order.channel)
                        .map { OrderUpdateMapper(order, 0)(it) }
                        .onErrorReturn { ReplyCallbacks(16).apply(it) }
                } else {
                    val completeOrderId = order.orderId
                    viewModel.repository.googleVerifyAndFlush(packageName, sku, purchaseToken, completeOrderId, viewModel.userId)
                        .map { OrderUpdateMapper(order, 1)(it) }
                        .onErrorReturn { ReplyCallbacks(17).apply(it) }
                }
                // The caller receives the observable and must subscribe to it or flatten it to get
                // the verification result.
                return observable
            }

            7 -> {
                val skuDetailsList = p1 as List<SkuItem>
                // Details are indexed by productId: toMap keeps the last entry for a duplicate id,
                // and a skuId with no details yields a wrapper holding null.
                val skuDetailMap = skuDetailsList.map { it.productId to it }.toMap()
                return arrayListOf(SkuWrapper(PurchaseProduct(
                    viewModel.skuId,
                    "",
                    "",
                    Math.round(100 * viewModel.price.toFloat()),
                    false,
                    viewModel.currencyCode,
                    ProductType.FUELBAG,
                    "",
                    "",
                    false,
                    "",
                    "",
                    "",
                    ""), skuDetailMap[viewModel.skuId]))
            }

            8 -> {
                // Same wrapper as action 7; ProductListLoader uses 7 after a product list and 8
                // after a single product.
                val skuDetailsList = p1 as List<SkuItem>
                val skuDetailMap = skuDetailsList.map { it.productId to it }.toMap()
                return arrayListOf(SkuWrapper(PurchaseProduct(
                    viewModel.skuId,
                    "",
                    "",
                    Math.round(100 * viewModel.price.toFloat()),
                    false,
                    viewModel.currencyCode,
                    ProductType.FUELBAG,
                    "",
                    "",
                    false,
                    "",
                    "",
                    "",
                    ""), skuDetailMap[viewModel.skuId]))
            }

            9 -> {
                // Pending payment resources go to their own subject, apart from the resultSubject
                // used by action 3.
                viewModel.pendingResultSubject.onNext(p1 as Resource<PaymentResult>)
            }
            
            else -> {
                val purchases = p1 as List<PaymentOrderInfo>
                for (purchase in purchases) {
                    // Saves each order id under its sku in list order, and an empty list saves
                    // nothing.
                    viewModel.repository.savePurchaseToken(purchase.sku, purchase.orderId)
                }
            }
        }
        // Branches that only publish or save end here; only actions 4 to 8 return their own value.
        return Unit
    }

}
