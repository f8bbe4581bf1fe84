package com.inmobi.media

/** Stand-in for an InMobi SDK internal (short name; the SDK is not served): only the members net.lorrefen.freenovel.DelegateSupplier and androidx.activity.n_2 call, doing nothing. */
class va_2 {
    companion object {
        @JvmStatic
        fun d(owner: va_2): Any? = Unit

        /** ActionDispatcher kind 25. */
        @JvmStatic
        fun a(owner: va_2, value: i6_2): Any? = Unit
        @JvmStatic
        fun a(ad: xi?, owner: va_2?, index: Int) {
        }
    }
}
