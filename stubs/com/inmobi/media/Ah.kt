package com.inmobi.media

/** Stand-in for an InMobi SDK internal (short name; the SDK is not served): the purchase-update handlers net.lorrefen.freenovel.app.web.WebFunctionHolder calls, doing nothing. */
object Ah {
    @JvmStatic
    fun a(result: com.android.billingclient.api.BillingResult, purchases: List<*>?) {
    }

    @JvmStatic
    fun b(result: com.android.billingclient.api.BillingResult, purchases: List<*>?) {
    }
}
