package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

/** Stand-in (Moloco ad SDK, not served): the VAST ad's renderer data drawn in the app's layout (AdContent). */
class r_2
