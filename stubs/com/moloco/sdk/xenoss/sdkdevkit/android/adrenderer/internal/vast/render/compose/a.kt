package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.j

/** Stand-in for a Moloco SDK internal (short name; not served): only what the app's merged u_2 calls, doing nothing. */
class a {
    object b {
        @JvmStatic
        fun a(companion: j, first: h0.b_2, second: h0.b_2): Any? = Unit
    }
}
