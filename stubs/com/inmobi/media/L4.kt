package com.inmobi.media

/** Stand-in for an InMobi SDK internal (short name; not served): only the member the app's merged RefreshRunnable calls, doing nothing. */
class L4 {
    companion object {
        @JvmStatic
        fun a(owner: L4) {
        }
    }
}
