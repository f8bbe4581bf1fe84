package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

/** Stand-in (Moloco ad SDK, not served): the VAST ad's renderer data drawn by the ad's own composable. */
class q_2
