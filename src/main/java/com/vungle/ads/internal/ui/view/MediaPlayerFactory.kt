/*
 * Acts as a no-argument function that builds a new MediaPlayer on every call.
 */
package com.vungle.ads.internal.ui.view

import android.media.MediaPlayer

object MediaPlayerFactory : () -> MediaPlayer {
    override fun invoke() = MediaPlayer()
}
