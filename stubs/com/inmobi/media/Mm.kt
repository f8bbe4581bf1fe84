package com.inmobi.media

/** Stand-in for an InMobi SDK internal (short name; the SDK is not served): only the click handler the app's merged ProfileClickListener calls, doing nothing. */
class Mm {
    companion object {
        @JvmStatic
        fun a(owner: Nm, v: android.view.View?): Any? = Unit
    }
}
