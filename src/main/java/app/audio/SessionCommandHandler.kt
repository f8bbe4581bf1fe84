/*
 * Runs one of the service's callbacks, chosen by kind. Kinds 0 and 1 append a delivered
 * ChapterAudioItem to the service queue. Kind 2 and every other value stop playback, first sending
 * the session a TIMING_TIMEOUT or VIP_TIMEOUT event if audio was playing.
 */
package app.audio

import android.text.TextUtils
import functions.Function1 as k
import net.lorrefen.freenovel.app.audio.model.ChapterAudioItem
import net.lorrefen.freenovel.app.audio.service.ReaderAudioService

// kind selects which of the service's callbacks this instance runs
class SessionCommandHandler(
    private val service: ReaderAudioService,
    private val kind: Int,
) : k<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val debug = ReaderAudioService.FLAG_NONE
        when (kind) {
            0 -> {
                // A null item is ignored, but a value of another type fails the cast with
                // ClassCastException.
                val item = p1 as ChapterAudioItem?
                if (item != null) {
                    service.addToQueue(item)
                }
            }
            1 -> {
                val item = p1 as ChapterAudioItem?
                if (item != null) {
                    service.addToQueue(item)
                }
            }
            2 -> {
                val p1 = p1 as Boolean?
                if (service.player.isPlaying) {
                    if (TextUtils.isEmpty("net.lorrefen.freenovel.TIMING_TIMEOUT")) {
                        throw IllegalArgumentException("event cannot be null or empty")
                    }
                    service.mediaSession.sendSessionEvent(
                        "net.lorrefen.freenovel.TIMING_TIMEOUT",
                        null
                    )
                }
                // Playback is paused whether or not the event was sent, so a timeout always ends
                // with playWhenReady false.
                service.player.playWhenReady = false
            }
            else -> {
                // Any kind other than 0, 1 or 2 lands here.
                val p1 = p1 as Boolean?
                if (service.player.isPlaying) {
                    if (TextUtils.isEmpty("net.lorrefen.freenovel.VIP_TIMEOUT")) {
                        throw IllegalArgumentException("event cannot be null or empty")
                    }
                    service.mediaSession.sendSessionEvent(
                        "net.lorrefen.freenovel.VIP_TIMEOUT",
                        null
                    )
                }
                service.player.playWhenReady = false
            }
        }
    }
}
