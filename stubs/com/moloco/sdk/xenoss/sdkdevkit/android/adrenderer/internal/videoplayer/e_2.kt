package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer

import android.content.Context
import android.view.View
import androidx.lifecycle.Lifecycle
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.h_2 as MediaConfig

/**
 * Stand-in (Moloco ad SDK, not served): the video player. It has no decoder, so it never makes a
 * view ([l] stays null); it keeps what it was asked to play.
 */
class e_2(
    context: Context,
    @JvmField val streaming: Boolean,
    @JvmField val mediaConfig: MediaConfig,
    @JvmField val lifecycle: Lifecycle,
    @JvmField val recorder: Any?,
) {
    @JvmField
    var l: View? = null

    @JvmField
    var uri: String? = null

    @JvmField
    var playing = false

    @JvmField
    var muted = false

    @JvmField
    var positionMillis = 0L

    fun release() {
        playing = false
        uri = null
    }
}
