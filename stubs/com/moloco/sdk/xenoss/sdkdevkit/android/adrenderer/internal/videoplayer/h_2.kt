package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.p_2

/** Stand-in (Moloco ad SDK, not served): the player [a] with its parameters [b]. */
class h_2(@JvmField val a: e_2, @JvmField val b: p_2)
