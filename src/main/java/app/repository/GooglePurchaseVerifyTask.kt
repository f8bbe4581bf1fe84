/*
 * Builds the form for reporting one Google Play purchase and returns the chargeGoogle call wrapped
 * with BillingResultMapper. As a Callable, the request is built only when call() runs.
 */
package app.repository

import lj.BookApi
import app.billing.BillingResultMapper
import app.data.dao.PaymentOrderAction as PurchaseResultAction
import io.reactivex.internal.operators.single.f_2
import java.util.concurrent.Callable

/**
 * Reports a Google Play purchase to the server and maps the recharge result.
 */
class GooglePurchaseVerifyTask(
    val repository: PaymentRepository,
    val packageName: String,
    val productId: String,
    val purchaseToken: String,
    val orderId: String?,
    val bookId: String?,
) : Callable<Any?> {

    override fun call(): Any? {
        val store = repository.store
        // The section is read from the cache store at call time, not at construction, so a section
        // change made after construction is reflected.
        val section = store.cacheStore.currentSection()
        val remoteApi = store.remoteApi
        val call = (remoteApi.b as BookApi)
            .chargeGoogle(
                linkedMapOf(
                    "package_name" to packageName,
                    "product_id" to productId,
                    "purchase_token" to purchaseToken,
                    "order_id" to (orderId ?: ""),
                    "section" to section.toString(),
                ).also { params ->
                    if (bookId != null) {
                        // book_id is appended only when bookId is non-null. A null orderId is
                        // still sent, as an empty string.
                        params["book_id"] = bookId
                    }
                },
            )
        return f_2(call, BillingResultMapper(PurchaseResultAction(purchaseToken, productId, 3), 8), 2)
    }
}
