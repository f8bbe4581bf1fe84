package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

/** Stand-in (Moloco ad SDK, not served): a value the VAST player's composable keys its effects on ([a]: play flag or seek position). */
class u_2(@JvmField val a: Any?)
