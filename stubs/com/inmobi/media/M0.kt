package com.inmobi.media

/** Stand-in for an InMobi SDK internal (short name; the SDK is not served): only the member net.lorrefen.freenovel.DelegateSupplier calls, doing nothing. */
class M0 {
    companion object {
        @JvmStatic
        fun a(owner: M0): Any? = Unit
    }
}
