/*
 * Builds an ordered map from platform code to a payment client, wiring the given listener into
 * each client; codes other than the three handled ones are skipped.
 */
package app.payment

import android.content.Context
import group.deny.platform_api.payment.PaymentListener
import group.deny.platform_google.payment.GooglePaymentClient
import group.deny.platform_google.payment.GooglePlayPayment
import group.deny.platform_huawei.payment.HuaweiPayment

object PaymentChannelFactory {

    @JvmStatic
    fun create(
        context: Context,
        listener: PaymentListener,
        platforms: List<String>,
    ): LinkedHashMap<String, Any> {
        // LinkedHashMap keeps the order of the platform list; a repeated code replaces the earlier
        // client but keeps its first position.
        val channels = LinkedHashMap<String, Any>()
        for (code in platforms) {
            when (code) {
                "googleplay" -> {
                    // The listener is set on the payment object and on its delegate, and the cast
                    // throws if that delegate is not a GooglePaymentClient.
                    channels.put(code, GooglePlayPayment(context).apply {
                        this.listener = listener
                        (delegate as GooglePaymentClient).setPaymentListener(listener)
                    })
                }
                "huawei", "google_huawei" -> {
                    // Both Huawei codes build the same client type, each under its own key.
                    channels.put(code, HuaweiPayment(context).apply {
                        setPaymentListener(listener)
                    })
                }
            }
        }
        return channels
    }

}
