package com.inmobi.media

/** Stand-in for an InMobi SDK internal (short name; the SDK is not served): only the member net.lorrefen.freenovel.DelegateSupplier calls, doing nothing. */
class D2 {
    companion object {
        @JvmStatic
        fun a(owner: D2): Any? = Unit
    }
}
