package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.s_2
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Stand-in (Moloco ad SDK internals, not served): the DEC ad's view model as app.util.SdkUtils'
 * DecContainer reads it: content [h], its extra [i], and [j] holding the render state flow.
 */
class a_2 {
    @JvmField var h: Any? = null
    @JvmField var i: Any? = null
    @JvmField val j = State()

    /** The render state holder; [h] starts at a blank state. */
    class State {
        @JvmField val h = MutableStateFlow(s_2())
    }
}
