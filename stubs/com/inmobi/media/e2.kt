package com.inmobi.media

/** Stand-in for an InMobi SDK internal (short name; the SDK is not served): only the member net.lorrefen.freenovel.DelegateSupplier calls, doing nothing. */
class e2 {
    companion object {
        @JvmStatic
        fun e(owner: e2): Any? = Unit

        /** ActionDispatcher kind 21. */
        @JvmStatic
        fun a(owner: e2, value: i6_2): Any? = Unit
    }
}
