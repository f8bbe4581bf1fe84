package com.inmobi.media

/** Stand-in for an InMobi SDK internal (short name; the SDK is not served): only the member the app's merged FunctionDispatcher calls, doing nothing. */
object gf_2 {
    @JvmStatic
    fun a(value: Map.Entry<*, *>): Any? = Unit
}
