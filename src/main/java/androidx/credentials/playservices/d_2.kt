/*
 * One object implements several unrelated listener interfaces and carries four untyped values
 * whose meaning depends on which callback fires. Each callback casts the values to the types it
 * needs, then either forwards them with its own arguments to a static handler or, for the two
 * billing responses, handles the result itself. The billing paths read owner as the account id,
 * payment as the billing client, fragment as the host Fragment and skuId as the product id. On
 * success they start the purchase flow; otherwise they report an error to the client's listener. A
 * held value of the wrong type for the callback that fires throws ClassCastException.
 */
package androidx.credentials.playservices

import android.app.Activity
import android.os.CancellationSignal
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.f_2
import androidx.fragment.app.Fragment
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.applovin.impl.m0_2
import com.applovin.impl.n2_2
import com.applovin.impl.n_2
import com.applovin.impl.o_2
import com.applovin.impl.sdk.l_2
import com.applovin.impl.u_2
import com.applovin.impl.v2_2
import com.applovin.impl.w2_2
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import group.deny.platform_api.payment.model.ActionStatus
import group.deny.platform_google.payment.ProductBillingClient
import group.deny.platform_google.payment.SkuBillingClient
import java.util.concurrent.Executor
import kt.collections.p_2
import payment.PaymentResult

// Shared callback for several listener interfaces; the four stored values are interpreted by whichever method is invoked.
class d_2(val owner: Any?, val payment: Any?, val fragment: Any?, val skuId: Any?) : OnFailureListener,
    com.applovin.impl.d_2.b_2, w2_2.a_2, UserMessagingPlatform.OnConsentFormLoadSuccessListener, com.applovin.impl.sdk.d_2.c_2, SkuDetailsResponseListener, ProductDetailsResponseListener {
    /**
     * Casts all four held values and the activity, then passes them to l_2.b, so this instance
     * must have been built with values of exactly these types.
     */
    override fun a(activity: Activity) {
        com.applovin.impl.l_2.b(this.owner as v2_2, this.payment as n_2, this.fragment as o_2, this.skuId as l_2, activity as MaxDebuggerAdUnitDetailActivity)
    }

    /**
     * Only fragment is cast as nullable, so a null FormError passes through, while the other three
     * values must be non-null.
     */
    override fun onConsentFormLoadSuccess(form: ConsentForm) {
        com.applovin.impl.privacy.cmp.a_2.e(this.owner as com.applovin.impl.privacy.cmp.a_2, this.payment as com.applovin.impl.privacy.cmp.a_2.a_3, this.fragment as FormError?, this.skuId as m0_2, form)
    }

    /**
     * Passes the cancellation signal, executor and callback with the unchanged exception to the
     * provider implementation's handler.
     */
    override fun onFailure(e: Exception) {
        CredentialProviderPlayServicesImpl.`$r8$lambda$EEPRZu6PiJcReImfv141_6oqzqk`(this.owner as CredentialProviderPlayServicesImpl, this.payment as CancellationSignal, this.fragment as Executor, this.skuId as f_2<*, GetCredentialException>, e)
    }

    override fun onProductDetailsResponse(result: BillingResult, productDetailsList: List<ProductDetails>) {
        val accountId = this.owner as String
        val client = this.payment as ProductBillingClient
        val activity = this.fragment as Fragment
        val skuId = this.skuId as String
        // Response code 0 is the billing library's OK code; any other code skips the lookup and
        // reports the same error as a missing product.
        if (result.responseCode == 0) {
            // Only the value p_2.s0 returns is used; when it is null the purchase cannot start and
            // the error path below runs.
            val skuInfo = p_2.s0(productDetailsList) as ProductDetails?
            if (skuInfo != null) {
                val productDetailsParamsList: List<BillingFlowParams.ProductDetailsParams> = com.bumptech.glide.c_2.singletonList(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(skuInfo)
                        .build()
                )
                val flowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .setObfuscatedAccountId(accountId)
                    .build()
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so this response must arrive while the fragment is still attached.
                client.billingClient.launchBillingFlow(activity.requireActivity(), flowParams)
                return
            }
            // With no listener set, the missing product is dropped without any report.
            val l = client.listener
            if (l != null) {
                l.onPaymentError(PaymentResult(ActionStatus.UNKNOWN_ERROR, skuId, null, "gp_no_SKU", 4))
                return
            }
            return
        }
        // A failed query reports the same UNKNOWN_ERROR result with code 4 and "gp_no_SKU", so the
        // listener cannot tell a failed query from an empty one.
        val l = client.listener
        if (l != null) {
            l.onPaymentError(PaymentResult(ActionStatus.UNKNOWN_ERROR, skuId, null, "gp_no_SKU", 4))
        }
    }

    /**
     * Follows the same steps as onProductDetailsResponse but for SKU details; here the list may be
     * null, and a null list is handled like a missing entry.
     */
    override fun onSkuDetailsResponse(result: BillingResult, skuDetailsList: List<SkuDetails>?) {
        val accountId = this.owner as String
        val client = this.payment as SkuBillingClient
        val activity = this.fragment as Fragment
        val skuId = this.skuId as String
        if (result.responseCode == 0) {
            val skuInfo = if (skuDetailsList != null) p_2.s0(skuDetailsList) as SkuDetails? else null
            if (skuInfo != null) {
                // The SKU details go straight into the builder, whereas the product path wraps its
                // entry in a one-item params list.
                val flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuInfo)
                    .setObfuscatedAccountId(accountId)
                    .build()
                client.billingClient.launchBillingFlow(activity.requireActivity(), flowParams)
                return
            }
            val l = client.listener
            if (l != null) {
                l.onPaymentError(PaymentResult(ActionStatus.UNKNOWN_ERROR, skuId, null, "gp_no_SKU", 4))
                return
            }
            return
        }
        val l = client.listener
        if (l != null) {
            l.onPaymentError(PaymentResult(ActionStatus.UNKNOWN_ERROR, skuId, null, "gp_no_SKU", 4))
        }
    }

    /**
     * Passes the four held values in order to l_2.d, followed by both callback arguments.
     */
    override fun a(currentCountRef: n2_2, currentWindowIndexRef: v2_2) {
        com.applovin.impl.l_2.d(this.owner as com.applovin.impl.l_2, this.payment as l_2, this.fragment as n_2, this.skuId as o_2, currentCountRef, currentWindowIndexRef)
    }

    /**
     * Passes the four held values in order to e_2.a, followed by the partial-request object and
     * the string.
     */
    override fun a(partiallyDownloadedRequests: com.applovin.impl.sdk.ad.b_2, missingPartialRequests: String) {
        com.applovin.impl.sdk.e_2.a(this.owner as com.applovin.impl.sdk.e_2, this.payment as com.applovin.impl.sdk.e_2.a_2, this.fragment as com.applovin.impl.sdk.d_2.a_2, this.skuId as u_2, partiallyDownloadedRequests, missingPartialRequests)
    }

}
