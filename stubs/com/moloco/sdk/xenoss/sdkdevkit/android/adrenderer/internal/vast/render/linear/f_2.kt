package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear

import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.c_2

/** Stand-in for a Moloco SDK internal (short name; not served): only what the app's merged u_2 calls, doing nothing. */
class f_2 {
    fun f(value: c_2) {}

    fun e(value: com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a.a.c.a) {}
}
