/*
 * Builds the form for reporting one channel purchase through chargeHuawei and returns the call
 * wrapped with BillingResultMapper. As a Callable, the request is built only when call() runs. The
 * section is read from the cache store at that moment, and a null orderId is sent as an empty
 * string.
 */
package app.repository

import lj.BookApi
import app.billing.BillingResultMapper
import app.data.dao.PaymentOrderAction as PurchaseResultAction
import io.reactivex.internal.operators.single.f_2
import java.util.concurrent.Callable

/**
 * Reports a channel purchase to the server and maps the recharge result.
 */
class ChannelPurchaseVerifyTask(
    val repository: PaymentRepository,
    val packageName: String,
    val productId: String,
    val purchaseToken: String,
    val orderId: String?,
    val bookId: String?,
    val channelCode: String?,
) : Callable<Any?> {

    override fun call(): Any? {
        val store = repository.store
        val section = store.cacheStore.currentSection()
        val remoteApi = store.remoteApi
        val call = (remoteApi.b as BookApi)
            .chargeHuawei(
                linkedMapOf(
                    "package_name" to packageName,
                    "product_id" to productId,
                    "purchase_token" to purchaseToken,
                    "order_id" to (orderId ?: ""),
                    "section" to section.toString(),
                ).also { params ->
                    if (channelCode != null) {
                        // The optional keys are added only when they are non-null, and after
                        // section, so the linked map always keeps the fixed five keys first.
                        params["channel_code"] = channelCode
                    }
                    if (bookId != null) {
                        params["book_id"] = bookId
                    }
                },
            )
        return f_2(call, BillingResultMapper(PurchaseResultAction(purchaseToken, productId, 2), 7), 2)
    }
}
