package com.inmobi.media

/** Stand-in for an InMobi SDK internal (short name; not served): only the members the app's merged RefreshRunnable and SdkTaskRunnable call, doing nothing. */
class a2_2 {
    companion object {
        @JvmStatic
        fun a(owner: a2_2) {
        }

        @JvmStatic
        fun a(owner: a2_2, container: android.widget.RelativeLayout) {
        }
    }
}
