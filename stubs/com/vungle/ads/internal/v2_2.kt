package com.vungle.ads.internal

/** Stand-in for a Vungle SDK internal (short name; not served): only the member the app's merged RefreshRunnable calls, doing nothing. */
class v2_2 {
    companion object {
        @JvmStatic
        fun a(owner: v2_2) {
        }
    }
}
