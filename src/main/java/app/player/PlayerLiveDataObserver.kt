/*
 * LiveData observer that copies media-session updates into AudioPlayController, with the action
 * code choosing how the value is handled. Codes 0 to 2 mirror booleans into the connected,
 * buffering and playing flags. Code 3 stores the playback state and refreshes the display using
 * the session's latest metadata. Code 4 starts or stops the progress loop. Any other code handles
 * new metadata by playing its chapter.
 */
package app.player

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.Observer
import app.audio.session.MediaSessionDefaults
import net.lorrefen.freenovel.app.audio.model.PlaybackState

class PlayerLiveDataObserver(
    val playlistItem: AudioPlayController,
    val action: Int
) : Observer<Any?> {

    override fun onChanged(pp: Any?) {
        when (action) {
            0 -> {
                val playing = pp as Boolean
                playlistItem.connectedFlag.i(playing)
            }
            1 -> {
                val playing = pp as Boolean
                playlistItem.bufferingFlag.i(playing)
            }
            2 -> {
                val playing = pp as Boolean
                playlistItem.playingFlag.i(playing)
            }
            3 -> {
                val state = pp as PlaybackStateCompat
                // The state is stored first because updatePlayback reads it back from
                // lastPlaybackState, and the metadata branch below reuses it. Missing metadata
                // falls back to EMPTY_METADATA.
                playlistItem.lastPlaybackState = state
                val metadata = playlistItem.session.metadataData.d()
                    ?: MediaSessionDefaults.EMPTY_METADATA
                playlistItem.updatePlayback(playlistItem.lastPlaybackState, metadata)
            }
            4 -> {
                val handler = playlistItem.progressHandler
                val state = pp as PlaybackState
                when (state) {
                    // For example, PAUSED clears isProgressRunning and posts nothing, while any
                    // other state, such as PLAYING, restarts the loop.
                    PlaybackState.STATE_NONE, PlaybackState.STATE_PAUSED -> {
                        playlistItem.isProgressRunning = false
                    }
                    else -> {
                        playlistItem.isProgressRunning = true
                        // Pending callbacks are removed first, so repeated non-paused states leave
                        // one progress runnable queued 100 ms ahead instead of stacking several.
                        handler.removeCallbacksAndMessages(null)
                        handler.postDelayed(playlistItem.progressRunnable, 100L)
                    }
                }
            }
            else -> {
                val metadata = pp as MediaMetadataCompat
                val id = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
                // A null or empty media id skips playback but still reaches updatePlayback. All
                // three branches call playChapter. currentMetadata is replaced only when it was
                // null or its id differs. A non-numeric id makes toInt throw.
                if (!id.isNullOrEmpty()) {
                    if (playlistItem.currentMetadata == null) {
                        playlistItem.currentMetadata = metadata
                        playlistItem.playChapter(
                            metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)?.toInt() ?: 0,
                            playlistItem.bookId
                        )
                    } else if (playlistItem.currentMetadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) !=
                            metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)) {
                        playlistItem.currentMetadata = metadata
                        playlistItem.playChapter(
                            metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)?.toInt() ?: 0,
                            playlistItem.bookId
                        )
                    } else {
                        playlistItem.playChapter(
                            metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)?.toInt() ?: 0,
                            playlistItem.bookId
                        )
                    }
                }
                playlistItem.updatePlayback(playlistItem.lastPlaybackState, metadata)
            }
        }
    }
}
