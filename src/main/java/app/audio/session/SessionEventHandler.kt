/*
 * Keeps PlaybackSession's chapter and state fields in step with controller reports and sends
 * chapter play and stop analytics. When metadata brings a new media id during playback, the old
 * chapter's events are closed and the new chapter's are opened. Playback state transitions save
 * listening progress and log play, pause or stop. Session events raise the session's error flags.
 * Events read the chapterId and playbackStateCompat stored by earlier callbacks, so the order of
 * controller reports shapes what gets logged.
 */
package app.audio.session

import android.os.Bundle
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import app.audio.BookAudioDataProvider
import com.facebook.appevents.k
import com.moloco.sdk.internal.publisher.v_2
import com.xm.analytics.EventTracker
import config.AppConfig
import net.lorrefen.freenovel.app.audio.model.PlaybackState
import org.json.JSONObject

/**
 * Turns controller callbacks into player state and analytics events; MediaSessionCallback
 * registers it with the session's controller.
 */
class SessionEventHandler(
    val player: PlaybackSession,
) : MediaControllerCompat.Callback() {

    override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
        if (metadata != null) {
            val mediaId = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
            if (mediaId != null) {
                val oldId = player.chapterId
                val bookLazy = player.bookLazy
                // Only a changed media id triggers work; repeated metadata for the same chapter
                // goes straight to publishing it.
                if (oldId != mediaId) {
                    // A player_voice of 1, which is also the default when unset, is reported as M;
                    // any other value is reported as F.
                    val isMale = k.mPreferences2.getInt("player_voice", 1) == 1
                    val sex = if (isMale) "M" else "F"
                    // Chapter events go out only while playing; in any other state the id is still
                    // updated below, but no events are sent.
                    if (player.playbackState == PlaybackState.STATE_PLAYING) {
                        // Closes the old chapter: player.chapterId still holds the old id here,
                        // because it is replaced only after both events.
                        player.playbackStateCompat?.let {
                            // The stored position dates from its last update time, so while
                            // playing, elapsed time multiplied by speed is added. Example: a
                            // position of 10000 ms updated 2000 ms ago at speed 1.5 gives 13000
                            // ms.
                            val position = if (it.state == PlaybackStateCompat.STATE_PLAYING) {
                                val delta =
                                    SystemClock.elapsedRealtime() - it.lastPositionUpdateTime
                                (it.position + delta * it.playbackSpeed).toLong()
                            } else {
                                it.position
                            }

                            val bookID = bookLazy.value.bookId.toString()
                            val chapterID = player.chapterId
                            val chapterCode = bookLazy.value.chapterCode(
                                player.chapterId.toIntOrNull() ?: -1
                            )
                            val chapterDuration = v_2.toProgressInt(position)
                            val attributes = JSONObject()
                                .apply {
                                    put("book_id", bookID)
                                    put("chapter_id", chapterID)
                                    put("chapter_code", chapterCode)
                                    put("during_time", chapterDuration)
                                    // is_end is true here and on stop, and false on pause in
                                    // onPlaybackStateChanged.
                                    put("is_end", true)
                                    put("voice_type", sex)
                                }
                            EventTracker.sensorsApi?.track("audio_chapter_stop", attributes)
                        }
                        // Opens the new chapter with is_start true, whatever the current position.
                        val bookID = bookLazy.value.bookId.toString()
                        val chapterID = mediaId
                        val chapterCode = bookLazy.value.chapterCode(
                            Integer.parseInt(mediaId)
                        )
                        val attributes =
                            JSONObject()
                                .apply {
                                    put("book_id", bookID)
                                    put("chapter_id", chapterID)
                                    put("chapter_code", chapterCode)
                                    put("is_start", true)
                                    put("voice_type", sex)
                                }
                        EventTracker.sensorsApi?.track("audio_chapter_play", attributes)

                        // Reports the new chapter id, matching the play event above.
                        EventTracker.trackReadChapter(
                            bookLazy.value.bookId.toString(),
                            mediaId,
                            bookLazy.value.chapterCode(Integer.parseInt(mediaId)),
                            false,
                            false,
                            false,
                            false
                        )
                    }
                    val chapterID = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
                    val playbackState = player.playbackState
                    // Updated last so that the events above can read the previous chapter; the
                    // provider's currentChapterId is kept in step because progress saving reads
                    // it.
                    player.chapterId = mediaId
                    bookLazy.value.currentChapterId = mediaId.toLong()
                }
            }
        }
        // Null metadata, and metadata without a media id, are replaced by EMPTY_METADATA.
        player.metadataData.i(metadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
            ?.let { metadata }
            ?: MediaSessionDefaults.EMPTY_METADATA)
    }

    override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
        if (state != null) {
            // Captured once, before any branch, so every branch extrapolates from the same report.
            val speed = state.playbackSpeed
            val update = state.lastPositionUpdateTime
            val stateCode = state.state
            var position = state.position
            val oldState = player.playbackState
            val bookLazy = player.bookLazy
            // Work runs only when the mapped state changes, so repeated reports in the same state,
            // such as position updates, add no saves or events; the raw state is still stored
            // below.
            if (oldState != com.google.firebase.b_2.toPlaybackState(state)) {
                player.playbackState = com.google.firebase.b_2.toPlaybackState(state)
                if (player.playbackState == PlaybackState.STATE_PLAYING) {
                    // Progress is saved against the provider's current book and chapter, which
                    // onMetadataChanged keeps up to date.
                    val repo = BookAudioDataProvider.get()
                    // Uses the same extrapolation as a chapter switch, and applies it only when
                    // the raw code is playing.
                    if (stateCode == PlaybackStateCompat.STATE_PLAYING) {
                        val delta = SystemClock.elapsedRealtime() - update
                        position = (position + delta * speed).toLong()
                    }
                    k.saveAudioProgress(
                        AppConfig.userId(),
                        repo.bookId,
                        repo.currentChapterId,
                        position
                    )
                    val isMale = k.mPreferences2.getInt("player_voice", 1) == 1
                    val sex = if (isMale) "M" else "F"
                    val bookID = bookLazy.value.bookId.toString()
                    val chapterID = player.chapterId
                    val chapterCode = bookLazy.value.chapterCode(
                        player.chapterId.toIntOrNull() ?: -1
                    )
                    // is_start is true only when the computed position is exactly 0; a playing
                    // report that has advanced at all counts as a resume.
                    val isPlayStart = position == 0L
                    val attributes = JSONObject()
                        .apply {
                            put("book_id", bookID)
                            put("chapter_id", chapterID)
                            put("chapter_code", chapterCode)
                            put("is_start", isPlayStart)
                            put("voice_type", sex)
                        }
                    EventTracker.sensorsApi?.track("audio_chapter_play", attributes)

                    // Also reported as a chapter read, for the current chapter rather than a new
                    // one.
                    EventTracker.trackReadChapter(
                        bookLazy.value.bookId.toString(),
                        player.chapterId,
                        bookLazy.value.chapterCode(player.chapterId.toIntOrNull() ?: -1),
                        false,
                        false,
                        false,
                        false
                    )
                } else if (player.playbackState == PlaybackState.STATE_PAUSED) {
                    // A pause saves the position and logs a stop event with is_end false.
                    val repo = BookAudioDataProvider.get()
                    // A raw playing code that maps to paused is still extrapolated; otherwise the
                    // stored position is used as is.
                    if (stateCode == PlaybackStateCompat.STATE_PLAYING) {
                        val delta = SystemClock.elapsedRealtime() - update
                        position = (position + delta * speed).toLong()
                    }
                    k.saveAudioProgress(
                        AppConfig.userId(),
                        repo.bookId,
                        repo.currentChapterId,
                        position
                    )
                    val isMale = k.mPreferences2.getInt("player_voice", 1) == 1
                    val sex = if (isMale) "M" else "F"
                    val bookID = bookLazy.value.bookId.toString()
                    val chapterID = player.chapterId
                    val chapterCode = bookLazy.value.chapterCode(
                        player.chapterId.toIntOrNull() ?: -1
                    )
                    val chapterDuration = v_2.toProgressInt(position)
                    val attributes = JSONObject()
                        .apply {
                            put("book_id", bookID)
                            put("chapter_id", chapterID)
                            put("chapter_code", chapterCode)
                            put("during_time", chapterDuration)
                            put("is_end", false)
                            put("voice_type", sex)
                        }
                    EventTracker.sensorsApi?.track("audio_chapter_stop", attributes)
                } else if (player.playbackState == PlaybackState.STATE_STOPPED) {
                    val repo = BookAudioDataProvider.get()
                    // A stop saves progress as 0 for the chapter, yet the event below still
                    // reports the position reached.
                    k.saveAudioProgress(AppConfig.userId(), repo.bookId, repo.currentChapterId, 0L)

                    val isMale = k.mPreferences2.getInt("player_voice", 1) == 1
                    val sex = if (isMale) "M" else "F"
                    val bookID = bookLazy.value.bookId.toString()
                    val chapterID = player.chapterId
                    val chapterCode = bookLazy.value.chapterCode(
                        player.chapterId.toIntOrNull() ?: -1
                    )
                    // Extrapolated after the save, so it affects only during_time.
                    if (stateCode == PlaybackStateCompat.STATE_PLAYING){
                        val delta = SystemClock.elapsedRealtime() - update
                        position = (position + delta * speed).toLong()
                    }
                    val chapterDuration = v_2.toProgressInt(position)
                    val attributes = JSONObject()
                        .apply {
                            put("book_id", bookID)
                            put("chapter_id", chapterID)
                            put("chapter_code", chapterCode)
                            put("during_time", chapterDuration)
                            put("is_end", true)
                            put("voice_type", sex)
                        }
                    EventTracker.sensorsApi?.track("audio_chapter_stop", attributes)
                }
            }
            // Stored on every report; the chapter-switch estimate reads this value.
            player.playbackStateCompat = state
        }
        // A null state is published as EMPTY_PLAYBACK_STATE, and playbackStateCompat keeps its
        // previous value in that case.
        player.playbackStateData.i(state ?: MediaSessionDefaults.EMPTY_PLAYBACK_STATE)
    }

    override fun onSessionEvent(event: String?, extras: Bundle?) {
        // Each known event sets its flag to true; this handler never sets a flag back to false,
        // and it ignores unknown or null events.
        when (event) {
            "net.lorrefen.freenovel.NETWORK_FAILURE" -> player.networkFailure.i(true)
            "net.lorrefen.freenovel.VIP_TIMEOUT" -> player.vipTimeout.i(true)
            "net.lorrefen.freenovel.TIMING_TIMEOUT" -> player.timingTimeout.i(true)
        }
    }

}
