package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

/** Stand-in (Moloco SDK internals, not served): the optional parts of a VAST ad's composable (each a provider, or null for none). */
class b0_2(
    @JvmField val first: (() -> Any?)?,
    @JvmField val second: (() -> Any?)?,
    @JvmField val third: (() -> Any?)?,
)
