package com.inmobi.media

import android.view.View

/** Stand-in for an InMobi SDK internal (short name; the SDK is not served): only what app.home.epoxy.DeferredSwitchLambda calls, doing nothing. */
class Sn {
    companion object {
        @JvmStatic
        fun a(view: View, listener: Rn): Any? = Unit
    }
}
