package com.inmobi.media

/** Stand-in for an InMobi SDK internal (short name; the SDK is not served): only the member the app's merged FunctionDispatcher calls, doing nothing. */
object fg_2 {
    @JvmStatic
    fun a(value: java.lang.ref.WeakReference<*>): Any? = Unit
}
