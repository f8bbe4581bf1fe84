package com.inmobi.media

/** Stand-in for an InMobi SDK internal (short name; the SDK is not served): only the member the app's merged FunctionDispatcher calls, doing nothing. */
object z7_2 {
    @JvmStatic
    fun a(value: xi): Any? = Unit

    /** ActionDispatcher kind 28. */
    @JvmStatic
    fun a(owner: Tf, value: xi): Any? = Unit
}
