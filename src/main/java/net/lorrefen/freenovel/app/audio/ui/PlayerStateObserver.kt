/*
 * Observes LiveData for AudioDialogFragment and updates its player UI, with type choosing the
 * role. Type 0 takes a Boolean and sends pause through the controller when it is true and playback
 * is playing or buffering. Type 1 takes media metadata and reloads the cover and progress maximum
 * only when the media id differs from the fragment's sourceTag. Any other type takes a
 * PlaybackStateCompat and stores it on the fragment. It then switches views and rotation animators
 * for buffering, playing or other states, and schedules the fragment's pendingUpdate on its main
 * handler while playback is active.
 */
package net.lorrefen.freenovel.app.audio.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.net.Uri
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.google.firebase.b_2
import com.moloco.sdk.internal.publisher.v_2
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.audio.model.PlaybackState
import java.util.Objects

class PlayerStateObserver(
        private val player: AudioDialogFragment,
        private val type: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when(type) {
            0 -> {
                val value1 = value as Boolean
                // Pause is sent only when the flag is true and the state is playing or buffering;
                // a null controller, state data or value makes the == true checks fail, so nothing
                // is sent.
                if (value1 && 
                        player.playerController?.playbackStateData?.value?.state?.let { it == PlaybackStateCompat.STATE_BUFFERING || it == PlaybackStateCompat.STATE_PLAYING || it == PlaybackStateCompat.STATE_PAUSED } == true &&
                        player.playerController?.playbackStateData?.value?.state?.let { it == PlaybackStateCompat.STATE_PLAYING || it == PlaybackStateCompat.STATE_BUFFERING } == true) {
                    player.playerController?.transportControls2?.pause()
                }
            }
            1 -> {
                val value1 = value as MediaMetadataCompat
                //update data: cover, loading progress, etc
                val artUri = value1.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI)?.let { Uri.parse(it) }
                player.apply {
                    v_2.toProgressInt(value1.getLong(MediaMetadataCompat.METADATA_KEY_DURATION))
                    value1.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
                    Objects.toString(artUri)
                    // sourceTag holds the last applied media id, so repeated metadata for the same
                    // item neither reloads the cover nor resets the maximum, and metadata without
                    // an id is ignored.
                    val id = value1.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
                    if (id != null) {
                        if (sourceTag != id) {
                            bookCover?.let {
                                // Without an art URI, Glide receives null and falls back to the
                                // default_cover placeholder.
                                Glide.with(it).asDrawable()
                                    .load(value1.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI)?.let { uri -> Uri.parse(uri) })
                                    .placeholder(R.drawable.default_cover)
                                    .into(it)
                            }
                            // The maximum comes from the metadata duration through
                            // v_2.toProgressInt and is applied together with the new cover before
                            // sourceTag is updated.
                            progressView?.setMax(v_2.toProgressInt(value1.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)))
                            sourceTag = id
                        }
                    }
                }
            }
            else -> {
                // mainHandler carries the delayed pendingUpdate posts made after the state switch
                // below.
                val handler = player.mainHandler
                //update play button: play/pause/buffering
                val value1 = value as PlaybackStateCompat
                if (value1.state == PlaybackStateCompat.STATE_PLAYING) SystemClock.elapsedRealtime()
                Objects.toString(value1.extras)
                player.apply {
                    // The raw state is kept on the fragment, while the branches compare the result
                    // of b_2.toPlaybackState.
                    playbackState = value1
                    val state = b_2.toPlaybackState(value1)
                    when(state) {
                        PlaybackState.STATE_BUFFERING -> {
                            backgroundLayout?.visibility = View.VISIBLE
                            loadingLayout?.visibility = View.VISIBLE
                            bookCover?.visibility = View.GONE
                            loadingIcon?.visibility = View.VISIBLE
                            playButton?.setImageResource(R.drawable.ic_player_controller_loading)
                            // cancelAnimations is called in every branch before any new animator
                            // is assigned. Buffering hides the cover and spins the loading icon
                            // one full turn every 2000 ms.
                            cancelAnimations()
                            loadingIcon?.let {
                                // Starting from the current angle, for example 90f to 450f,
                                // continues the spin without jumping back to 0; INFINITE repeats
                                // it until it is cancelled.
                                val rotation = it.rotation
                                slideAnimator = ObjectAnimator.ofFloat(it, View.ROTATION, rotation, rotation + 360f).apply {
                                    duration = 2000
                                    interpolator = LinearInterpolator()
                                    repeatMode = ValueAnimator.RESTART
                                    repeatCount = ValueAnimator.INFINITE
                                    start()
                                }
                            }
                        }
                        PlaybackState.STATE_PLAYING -> {
                            backgroundLayout?.visibility = View.VISIBLE
                            loadingLayout?.visibility = View.VISIBLE
                            bookCover?.visibility = View.VISIBLE
                            loadingIcon?.visibility = View.GONE
                            playButton?.setImageResource(R.drawable.ic_player_controller_pause)
                            cancelAnimations()
                            bookCover?.let {
                                val rotation = it.rotation
                                // Playing turns the cover a full circle every 6000 ms from its
                                // current angle and keeps that animator in fadeAnimator rather
                                // than slideAnimator.
                                fadeAnimator = ObjectAnimator.ofFloat(it, View.ROTATION, rotation, rotation + 360f).apply {
                                    duration = 6000
                                    interpolator = LinearInterpolator()
                                    repeatMode = ValueAnimator.RESTART
                                    repeatCount = ValueAnimator.INFINITE
                                    start()
                                }
                            }
                        }
                        else -> {
                            // All other states, including paused and none, show the play icon and
                            // start no animator.
                            backgroundLayout?.visibility = View.VISIBLE
                            loadingLayout?.visibility = View.VISIBLE
                            bookCover?.visibility = View.VISIBLE
                            loadingIcon?.visibility = View.GONE
                            playButton?.setImageResource(R.drawable.ic_player_controller_play)
                            cancelAnimations()

                        }
                    }

                    // removeCallbacksAndMessages(null) clears earlier posts so repeated state
                    // events do not stack up: two playing updates 50 ms apart leave one
                    // pendingUpdate, due 100 ms after the second.
                    if (state != PlaybackState.STATE_NONE && state != PlaybackState.STATE_PAUSED) {
                        firstLaunch = true
                        handler.removeCallbacksAndMessages(null)
                        handler.postDelayed(pendingUpdate, 100)
                    } else {
                        // Paused and none only clear firstLaunch; posts already queued on the
                        // handler are not removed here.
                        firstLaunch = false
                    }
                }
            }
        }


    }

}
