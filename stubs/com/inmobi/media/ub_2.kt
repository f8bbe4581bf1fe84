package com.inmobi.media

/** Stand-in for an InMobi SDK internal (short name; the SDK is not served): only the member the app's merged ActionDispatcher calls, doing nothing. */
class ub_2 {
    companion object {
        @JvmStatic
        fun a(owner: vb_2, value: W): Any? = Unit
    }
}
