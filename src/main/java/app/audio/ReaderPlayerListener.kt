/*
 * Reacts to player events for the audio service. It refreshes the notification on buffering and
 * ready, and tracks the current item index. When the last queued item becomes current, it asks the
 * service for the next chapter. On playback errors it shows a toast.
 */
package app.audio

import android.widget.Toast
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import net.lorrefen.freenovel.app.audio.service.ReaderAudioService

class ReaderPlayerListener(val service: ReaderAudioService) : Player.Listener {

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // Only the buffering (2) and ready (3) states refresh the notification
        if (playbackState != 2 && playbackState != 3) {
            return
        }
        service.notificationManager.playerNotificationManager.invalidate()
    }

    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
        val flag = ReaderAudioService.FLAG_NONE
        val index = service.player.currentMediaItemIndex
        val queueSize = service.mediaMetadataList.size
        if (index != service.lastIndex) {
            service.lastIndex = index
        }
        // The discontinuity callback also fires for seeks, so skipToNextChapter can run again for
        // the same last index.
        if (index == queueSize - 1) {
            service.skipToNextChapter(index)
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        Toast.makeText(
            service.applicationContext,
            when (error.errorCode) {
                // Only a missing file gets its own message.
                PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND -> "Chapter media not found"
                else -> "Unknown Error"
            },
            Toast.LENGTH_LONG
        ).show()
    }
}
