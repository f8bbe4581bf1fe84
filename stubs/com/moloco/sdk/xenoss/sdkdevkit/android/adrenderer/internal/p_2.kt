package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

/** Stand-in (Moloco ad SDK, not served): the video player's parameters; [a] whether it shows its own controls. */
class p_2(@JvmField val a: Boolean = false)
