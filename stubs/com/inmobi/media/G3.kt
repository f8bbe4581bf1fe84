package com.inmobi.media

/** Stand-in for an InMobi SDK internal (short name; the SDK is not served): only the click handler the app's merged ProfileClickListener calls, doing nothing. */
class G3 {
    companion object {
        @JvmStatic
        fun a(owner: G3, v: android.view.View?): Any? = Unit
    }
}
