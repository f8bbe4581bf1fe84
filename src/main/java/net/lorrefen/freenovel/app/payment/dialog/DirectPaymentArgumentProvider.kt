/*
 * Acts as a lazy value source for DirectPaymentFragment, with each instance fixed at construction
 * to one index that picks what invoke() returns. The values are argument-bundle strings with
 * defaults, payment channel delegates bound to the fragment's lifecycle, a
 * PaymentViewModelFactory, or the market list. Indices 6, 7 and 12 may return null.
 */
package net.lorrefen.freenovel.app.payment.dialog

import com.google.android.gms.common.GoogleApiAvailability
import net.lorrefen.freenovel.MarketConstants
import paymentchannels.PaymentChannelFactory

class DirectPaymentArgumentProvider(val fragment: DirectPaymentFragment, val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when(index) {
            0 -> fragment.arguments?.getString("sku_id") ?: ""
            1 -> fragment.arguments?.getString("payment_channel") ?: ""
            2 -> fragment.arguments?.getString("payment_type") ?: ""
            // getInt already falls back to 1 for a missing key, so the elvis only applies when the
            // arguments bundle itself is null.
            3 -> fragment.arguments?.getInt("order_type", 1) ?: 1
            4 -> fragment.arguments?.getString("price") ?: ""
            5 -> fragment.arguments?.getString("currency_code") ?: "USD"
            6 -> fragment.arguments?.getString("event_id")
            7 -> fragment.arguments?.getString("event_type")
            8 -> fragment.arguments?.getString("country_code") ?: ""
            9 -> {
                val context = fragment.requireContext()
                val delegates = PaymentChannelFactory.createDelegates(context,fragment, fragment.supportedMarkets)
                // Every invocation creates a new delegate map and adds each delegate as an
                // observer of the fragment's lifecycle.
                delegates.values.forEach { fragment.lifecycle.addObserver(it) }
                delegates
            }
            10 -> {
                // The fragment's current values are read when invoke() runs, so they must already
                // be set at that point.
                PaymentViewModelFactory(fragment.getPaymentChannels(), fragment.sourceName, fragment.supportedMarkets, fragment.getOrderId(), fragment.getChannelCode(), fragment.orderTitle, fragment.sceneType.toInt(), fragment.eventId, fragment.eventType)
            }
            11 -> {
                val googleAvaiable = GoogleApiAvailability.getInstance()
                        .isGooglePlayServicesAvailable(fragment.requireContext())
                val markets = MarketConstants.markets.toMutableList()
                // Google Play is only offered when Play services are available, unless it is the only market
                if (markets.size == 1 || googleAvaiable == 0) {
                    markets
                } else {
                    markets.remove("googleplay")
                    markets
                }
            }
            12 -> fragment.arguments?.getString("source")
            else -> fragment.arguments?.getString("source_page") ?: ""
        }
    }
}
