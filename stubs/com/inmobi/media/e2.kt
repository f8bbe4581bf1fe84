package com.inmobi.media

/** Stand-in for an InMobi SDK internal (short name; the SDK is not served): only the members net.lorrefen.freenovel.DelegateSupplier and androidx.activity.n_2 call, doing nothing. */
class e2 {
    companion object {
        @JvmStatic
        fun e(owner: e2): Any? = Unit

        /** ActionDispatcher kind 21. */
        @JvmStatic
        fun a(owner: e2, value: i6_2): Any? = Unit
        @JvmStatic
        fun a(owner: e2?, ad: xi?, index: Int) {
        }
    }
}
