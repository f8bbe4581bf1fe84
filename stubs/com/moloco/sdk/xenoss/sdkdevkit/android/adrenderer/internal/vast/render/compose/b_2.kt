package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.j

/** Stand-in for a Moloco SDK internal (short name; not served): only what the app's merged u_2 calls, doing nothing. */
class b_2(@JvmField val a: j, @JvmField val b: (() -> Unit)?, @JvmField val d: Any?)
