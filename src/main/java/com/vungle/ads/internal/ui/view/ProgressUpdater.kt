package com.vungle.ads.internal.ui.view

import android.media.MediaPlayer
import java.lang.ref.WeakReference

/**
 * Polls an AdVideoView once per interval while playback runs; the weak reference lets a collected
 * view end the loop instead of being kept alive.
 */
internal class ProgressUpdater(
    adVideoView: AdVideoView,
) : Runnable {
    // Weak reference to the AdVideoView
    private val adVideoViewRef = WeakReference(adVideoView)

    override fun run() {
        adVideoViewRef.get()?.apply {
            // Update progress regardless of playing state
            updateProgress()

            // Schedule the next update only if playing
            if (playing.get() && mediaPlayer?.isPlaying == true && !isSeeking) {
                // Reposting itself is what keeps polling going; pausing, stopping or seeking
                // breaks the chain until restarted.
                handler.postDelayed(this@ProgressUpdater, UPDATE_INTERVAL)
            }
        }
    }

    companion object {
        private const val UPDATE_INTERVAL = 1000L // Interval in milliseconds for progress updates
    }
}
