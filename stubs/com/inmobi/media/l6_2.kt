package com.inmobi.media

/** Stand-in for an InMobi SDK internal (short name; the SDK is not served): only the member the app's merged FunctionDispatcher calls, doing nothing. */
object l6_2 {
    @JvmStatic
    fun a(value: Int): Any? = Unit
}
