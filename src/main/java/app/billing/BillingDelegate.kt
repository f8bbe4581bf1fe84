/*
 * Adds default billing calls for GooglePlayPayment implementers: each call casts this to
 * GooglePlayPayment and its delegate to GooglePaymentClient, so any other implementer or delegate
 * fails with ClassCastException.
 */
package app.billing

import androidx.fragment.app.Fragment
import androidx.lifecycle.i_2
import group.deny.platform_api.payment.SkuType
import group.deny.platform_google.payment.GooglePaymentClient
import group.deny.platform_google.payment.GooglePlayPayment
import io.reactivex.internal.operators.observable.j
import app.product.ProductInfo
import io.reactivex.Observable

interface BillingDelegate : i_2 {

    fun ready(): j

    fun queryPurchases(skuDetails: ArrayList<String>): Observable<List<ProductInfo>> {
        val platform = this as GooglePlayPayment
        val delegate = platform.delegate
        return (delegate as GooglePaymentClient).querySkuDetailsObservable(skuDetails)
    }

    /**
     * Starts the billing flow for skuId as a consumable from the given fragment, tagged with
     * orderId.
     */
    fun consumePurchase(fragment: Fragment, skuId: String, orderId: String) {
        val platform = this as GooglePlayPayment
        val delegate = platform.delegate
        (delegate as GooglePaymentClient).launchBillingFlow(fragment, skuId, SkuType.CONSUMABLE, orderId)
    }
}
