/*
 * Handles clicks on the floating audio controller, choosing behaviour from the integer action
 * given at construction. With action 0 and a ready player, an active session is toggled between
 * play and pause through the session's transport controls. With no active session, the saved book,
 * chapter and offset are loaded again through the owner's BookAudioDataProvider, and the result
 * goes to PlayOrPausePlayerAction. When the player is not ready, or with action 1, AudioActivity
 * is opened for the provider's current book and chapter and an audio_book_click event is tracked.
 * Any other action resets the saved progress, releases the session and closes the owner.
 */
package net.lorrefen.freenovel.app.audio.ui

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.support.v4.media.MediaBrowserCompat
import com.facebook.appevents.k
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.xm.analytics.EventTracker
import config.AppConfig
import org.json.JSONObject
import app.audio.BookAudioDataProvider

/**
 * AudioDialogFragment builds this with 0 for the play button, 1 for the loading layout and 2 for
 * the close button; every value other than 0 and 1 takes the close branch.
 */
class AudioControlClickListener(val owner: AudioDialogFragment, val action: Int) :  View.OnClickListener{
    override fun onClick(v: View?) {
        when(action) {
            0 ->
                if (owner.playerReady) {
                    val metadata = owner.playerController?.metadataData?.value
                    val transportControls = owner.playerController?.transportControls2
                    metadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
                    val state = owner.playerController?.playbackStateData?.value
                    // an active session only toggles between play and pause
                    if (state != null && (state.state == PlaybackStateCompat.STATE_BUFFERING ||
                                state.state == PlaybackStateCompat.STATE_PLAYING ||
                                state.state == PlaybackStateCompat.STATE_PAUSED)
                    ) {
                        // The state is read again here: buffering or playing leads to pause, and
                        // paused leads to the play check below.
                        owner.playerController?.playbackStateData?.value?.let { current ->
                            val currentState = current.state
                            if (currentState != PlaybackStateCompat.STATE_BUFFERING &&
                                currentState != PlaybackStateCompat.STATE_PLAYING
                            ) {
                                val actions = current.actions
                                // `&&` binds tighter than `||`, so the paused test only guards
                                // ACTION_PLAY_PAUSE; for example, state PAUSED with only
                                // ACTION_PLAY_PAUSE set still calls play(), while a state offering
                                // neither action sends nothing.
                                if ((actions and PlaybackStateCompat.ACTION_PLAY != 0L ||
                                            actions and PlaybackStateCompat.ACTION_PLAY_PAUSE != 0L &&
                                            currentState == PlaybackStateCompat.STATE_PAUSED) &&
                                    transportControls != null
                                ) {
                                    transportControls.play()
                                }
                            } else {
                                transportControls?.pause()
                            }
                        }
                        // The early return skips the tracking call at the end of onClick, so the
                        // click is tracked once on this path as well.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return
                    }
                    // no active session: load the last played position again
                    val service = AppConfig.getUserId()
                    // k.audioProgress is called three times for the same user; each call gives one part of the
                    // saved book, chapter and offset.
                    val book_id = k.audioProgress(service).first
                    val chapterId = k.audioProgress(service).second
                    val offset = k.audioProgress(service).third
                    // The voice comes from the player_voice setting, defaulting to 1, and the
                    // stored Long offset is narrowed with toInt before loading.
                    owner.bookAudioDataProvider.loadRangeWithOffset(
                        book_id,
                        chapterId,
                        k.settingsPreferences.getInt(
                            "player_voice",
                            1
                        ),
                        offset.toInt(),
                        PlayOrPausePlayerAction(transportControls)
                    )
                } else {
                    // Without a ready player, the play button behaves like action 1 and opens the
                    // full player page.
                    owner.bookAudioDataProvider.let {
                        val bookId = it.bookId
                        val chapterId = it.chapterId
                        // 唤起播放页
                        AudioActivity.start(owner.requireContext(), bookId, chapterId)

                        val props = JSONObject()
                        props.put("book_id", bookId.toString())
                        props.put("position", "control")
                        EventTracker.sensorsApi?.track("audio_book_click", props)
                    }
                }
            1 -> {
                owner.bookAudioDataProvider.let {
                    val bookId = it.bookId
                    val chapterId = it.chapterId
                    // 唤起播放页
                    AudioActivity.start(owner.requireContext(), bookId, chapterId)

                    val props = JSONObject()
                    props.put("book_id", bookId.toString())
                    props.put("position", "control")

                    EventTracker.sensorsApi?.track("audio_book_click", props)
                }
            }
            else -> {
                // 关闭按钮
                BookAudioDataProvider.get()
                // The current user's progress is overwritten with zero book, chapter and offset
                // before the session is released and the view is removed.
                k.saveAudioProgress(AppConfig.getUserId(), 0, 0, 0L)
                // An empty SubscriptionCallback is passed, so nothing reacts to the release.
                owner.playerController?.release(object : MediaBrowserCompat.SubscriptionCallback() {})
                owner.close()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
