package com.vungle.ads.internal.omsdk

/** Stand-in for a Vungle SDK internal (short name; not served): only the member the app's merged RefreshRunnable calls, doing nothing. */
class c_2 {
    companion object {
        @JvmStatic
        fun a(owner: c_2) {
        }
    }
}
