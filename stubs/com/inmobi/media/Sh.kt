package com.inmobi.media

/** Stand-in for an InMobi SDK internal (short name; the SDK is not served): only the member the app's merged ActionDispatcher calls, doing nothing. */
class Sh {
    companion object {
        @JvmStatic
        fun a(owner: Set<*>, value: u4_2): Any? = Unit
    }
}
