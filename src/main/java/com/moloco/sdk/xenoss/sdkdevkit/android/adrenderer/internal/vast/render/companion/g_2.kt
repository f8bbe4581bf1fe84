package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Stand-in (Moloco ad SDK, not served): a VAST ad's data; [p] is the renderer data to show (null
 * while there is none, as with no ad loaded here).
 */
class g_2 {
    @JvmField
    val p: StateFlow<Any?> = MutableStateFlow(null)
}
