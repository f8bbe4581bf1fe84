package com.moloco.sdk.service_locator

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.h_2 as MediaConfig

/** Stand-in (Moloco ad SDK, not served): the service locator's media settings, made once. */
object h_2 {
    @JvmField
    val b: Lazy<MediaConfig> = lazy { MediaConfig() }
}
