package com.inmobi.media

/** Stand-in for an InMobi SDK internal (short name; the SDK is not served): only the member the app's merged ActionDispatcher calls, doing nothing. */
class z5_2 {
    companion object {
        @JvmStatic
        fun a(owner: z5_2, value: Throwable): Any? = Unit
    }
}
