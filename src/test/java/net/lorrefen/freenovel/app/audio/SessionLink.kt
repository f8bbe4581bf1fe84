package net.lorrefen.freenovel.app.audio

import android.content.ComponentName
import android.content.Intent
import android.content.Context
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import androidx.media.MediaBrowserServiceCompat
import net.lorrefen.freenovel.app.audio.service.ReaderAudioService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowMediaController
import org.robolectric.shadows.ShadowMediaSession
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * Device stand-in: Android's media session service, which hands a controller's transport commands
 * to the session and the session's metadata and state to its controllers (Robolectric drops both).
 * Commands go to the served ReaderAudioService's session callback; bindService reaches that
 * service as on a device. Tests name [SessionLink], [Session] and [Controller] as shadows.
 */
@Implements(MediaController.TransportControls::class)
class SessionLink {
    private fun session() = (service!!.mediaSession.let { s ->
        MediaSessionCompat::class.java.getDeclaredField("mImpl").apply { isAccessible = true }.get(s)
    }).let { it.javaClass.getMethod("getCallback").apply { isAccessible = true }.invoke(it) as MediaSessionCompat.Callback }

    /** A command reaches the session's callback on the session's (main) thread, from whichever thread it is sent. */
    private fun send(command: (MediaSessionCompat.Callback) -> Unit) {
        val callback = session()
        if (Looper.myLooper() == Looper.getMainLooper()) command(callback) else Handler(Looper.getMainLooper()).post { command(callback) }
    }

    @Implementation fun prepare() = send { it.onPrepare() }
    @Implementation fun play() = send { it.onPlay() }
    @Implementation fun pause() = send { it.onPause() }
    @Implementation fun stop() = send { it.onStop() }
    @Implementation fun seekTo(pos: Long) = send { it.onSeekTo(pos) }
    @Implementation fun fastForward() = send { it.onFastForward() }
    @Implementation fun rewind() = send { it.onRewind() }
    @Implementation fun setPlaybackSpeed(speed: Float) = send { it.onSetPlaybackSpeed(speed) }
    @Implementation fun playFromMediaId(mediaId: String, extras: Bundle?) = send { it.onPlayFromMediaId(mediaId, extras) }
    @Implementation fun playFromUri(uri: Uri, extras: Bundle?) = send { it.onPlayFromUri(uri, extras) }

    /** The session: what it publishes reaches every controller, as the system passes it on. */
    @Implements(MediaSession::class)
    class Session : ShadowMediaSession() {
        @RealObject lateinit var real: MediaSession
        @Implementation fun setMetadata(metadata: MediaMetadata?) {
            reflector(Real::class.java, real).setMetadata(metadata)
            controllers.forEach { it.setMetadata(metadata); it.executeOnMetadataChanged(metadata) }
        }
        @Implementation fun setPlaybackState(state: PlaybackState?) {
            reflector(Real::class.java, real).setPlaybackState(state)
            controllers.forEach { it.setPlaybackState(state); it.executeOnPlaybackStateChanged(state) }
        }
        @Implementation fun setQueue(items: List<MediaSession.QueueItem>?) {
            reflector(Real::class.java, real).setQueue(items)
            queue = items
        }
        @ForType(MediaSession::class) interface Real {
            @Direct fun setQueue(items: List<MediaSession.QueueItem>?)
            @Direct fun setMetadata(metadata: MediaMetadata?)
            @Direct fun setPlaybackState(state: PlaybackState?)
        }
    }

    @Implements(MediaController::class)
    class Controller : ShadowMediaController() {
        @Implementation override fun __constructor__(context: Context, token: MediaSession.Token) {
            super.__constructor__(context, token)
            controllers += this
        }
        @Implementation fun getQueue(): List<MediaSession.QueueItem>? = queue
    }

    companion object {
        val controllers = mutableListOf<Controller>()
        var queue: List<MediaSession.QueueItem>? = null
        var service: ReaderAudioService? = null

        /** The device's speaker takes the written sound as fast as it plays (Robolectric's track takes it at once), so a chapter lasts its length. */
        private val speaker = ShadowAudioTrack.OnAudioDataWrittenListener { _, bytes, format ->
            Thread.sleep(bytes.size * 1000L / (format.sampleRate * format.frameSizeInBytes))
        }

        /** A fresh process: no audio service, session or provider left (tests end with it too, for the classes after them). */
        fun reset() {
            service?.onDestroy()
            // Nor its chapter queue: a service with no playlist asks for it again each time it comes in
            // (skipToNextChapter), which went on against the backend through the classes after this one.
            service?.mediaMetadataList?.clear()
            app.audio.session.PlaybackSession.instance = null
            app.audio.BookAudioDataProvider.instance = null
            controllers.clear()
            queue = null
            service = null
        }

        /** Starts the audio service and lets bindService reach it (what the system does on a bind). */
        fun serve(): ReaderAudioService {
            val application = RuntimeEnvironment.getApplication()
            reset()
            ShadowAudioTrack.removeAudioDataListener(speaker)
            ShadowAudioTrack.addAudioDataListener(speaker)
            val started = Robolectric.setupService(ReaderAudioService::class.java)
            shadowOf(application).setComponentNameAndServiceForBindService(ComponentName(application, ReaderAudioService::class.java),
                started.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)))
            service = started
            return started
        }
    }
}
