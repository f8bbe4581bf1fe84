package com.inmobi.media

/** Stand-in for an InMobi SDK internal (short name; the SDK is not served): only the click handler the app's merged ProfileClickListener calls, doing nothing. */
class S3 {
    companion object {
        @JvmStatic
        fun a(owner: S3, v: android.view.View?): Any? = Unit
    }
}
