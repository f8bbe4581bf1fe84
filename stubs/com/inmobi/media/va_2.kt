package com.inmobi.media

/** Stand-in for an InMobi SDK internal (short name; the SDK is not served): only the member net.lorrefen.freenovel.DelegateSupplier calls, doing nothing. */
class va_2 {
    companion object {
        @JvmStatic
        fun d(owner: va_2): Any? = Unit

        /** ActionDispatcher kind 25. */
        @JvmStatic
        fun a(owner: va_2, value: i6_2): Any? = Unit
    }
}
