package com.inmobi.media

/** Stand-in for an InMobi SDK internal (short name; the SDK is not served): only the member net.lorrefen.freenovel.DelegateSupplier calls, doing nothing. */
class q3 {
    companion object {
        @JvmStatic
        fun b(owner: Z2): Any? = Unit
    }
}
