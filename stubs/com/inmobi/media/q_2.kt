package com.inmobi.media

import android.content.Context

/** Stand-in for an InMobi SDK internal (short name; the SDK is not served): only what app.home.epoxy.DeferredSwitchLambda calls, doing nothing. */
class q_2 {
    companion object {
        @JvmStatic
        fun a(context: Context, value: k): Any? = Unit
    }
}
