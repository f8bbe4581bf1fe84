package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

/** Stand-in (Moloco ad SDK internals, not served): the ad renderer's current render state. */
class s_2
