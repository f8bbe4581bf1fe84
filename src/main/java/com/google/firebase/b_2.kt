/*
 * Translates a media session's playback state into the player's own PlaybackState, so listeners
 * see one smaller set of states.
 */
package com.google.firebase

import android.support.v4.media.session.PlaybackStateCompat
import net.lorrefen.freenovel.app.audio.model.PlaybackState

/** The player's own state for a media session's playback state. */
object b_2 {
    @JvmStatic
    fun toPlaybackState(state: PlaybackStateCompat): PlaybackState = when (state.state) {
        PlaybackStateCompat.STATE_BUFFERING, PlaybackStateCompat.STATE_CONNECTING -> PlaybackState.STATE_BUFFERING
        PlaybackStateCompat.STATE_PLAYING -> PlaybackState.STATE_PLAYING
        PlaybackStateCompat.STATE_PAUSED -> PlaybackState.STATE_PAUSED
        // An error reads the same as a stop; any code not listed, such as fast forwarding, becomes
        // STATE_NONE.
        PlaybackStateCompat.STATE_STOPPED, PlaybackStateCompat.STATE_ERROR -> PlaybackState.STATE_STOPPED
        else -> PlaybackState.STATE_NONE
    }
}
