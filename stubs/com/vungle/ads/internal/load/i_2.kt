package com.vungle.ads.internal.load

/** Stand-in for a Vungle SDK internal (short name; not served): only the member the app's merged RefreshRunnable calls, doing nothing. */
class i_2 {
    companion object {
        @JvmStatic
        fun i(owner: i_2) {
        }
    }
}
