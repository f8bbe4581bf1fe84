/*
 * Holds one shared connection to the audio service, plus the state that SessionEventHandler fills
 * in: the controller, the last raw playback state, the current chapter id, and holders for
 * connection, error flags, state and metadata. Creating an instance starts connecting at once.
 * MediaSessionCallback supplies mediaController later, so controller access has to wait for the
 * connection.
 */
package app.audio.session

import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.TextUtils
import androidx.lifecycle.w0_2
import app.audio.BookAudioDataProvider
import net.lorrefen.freenovel.app.audio.model.PlaybackState

class PlaybackSession constructor(
    context: Context,
    serviceComponent: ComponentName,
    val extras: Bundle,
) {

    /**
     * Set only in onConnected; reading it, or transportControls2, before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mediaController: MediaControllerCompat

    /**
     * Holds the last non-null report from onPlaybackStateChanged and stays null until then; a
     * chapter switch reads it to estimate the old chapter's position.
     */
    var playbackStateCompat: PlaybackStateCompat? = null

    val bookLazy = lazy { BookAudioDataProvider.get() }

    val connected = w0_2<Boolean>().apply {
        i(false)
    }

    val networkFailure = w0_2<Boolean>().apply {
        i(false)
    }

    val vipTimeout = w0_2<Boolean>().apply {
        i(false)
    }

    val timingTimeout = w0_2<Boolean>().apply {
        i(false)
    }

    /**
     * Declared before browser because properties initialize in order, and browser's initializer
     * passes this callback into the connection.
     */
    val callback = MediaSessionCallback(this, context)

    val browser = MediaBrowserCompat(context, serviceComponent, callback, extras).apply {
        connect()
    }

    val playbackStateData = w0_2<PlaybackStateCompat>().apply {
        i(MediaSessionDefaults.EMPTY_PLAYBACK_STATE)
    }

    var playbackState: PlaybackState = PlaybackState.STATE_NONE

    val metadataData = w0_2<MediaMetadataCompat>().apply {
        i(MediaSessionDefaults.EMPTY_METADATA)
    }

    /**
     * Stays empty until the first metadata with a media id arrives; until then, toIntOrNull yields
     * null, so chapter codes are looked up with -1.
     */
    var chapterId: String = ""

    val transportControls2: MediaControllerCompat.TransportControls
        get() = mediaController.transportControls

    /**
     * Unless connected, only disconnects and clears the shared instance; otherwise stops playback,
     * unsubscribes, tells the service, disconnects and clears the shared instance.
     */
    fun release(callback: MediaBrowserCompat.SubscriptionCallback) {
        if (connected.d() == false) {
            browser.disconnect()
            instance = null
            return
        }

        if (::mediaController.isInitialized) {
            transportControls2.stop()
        }

        if (TextUtils.isEmpty("media_root_id")) {
            throw IllegalArgumentException("parentId is empty")
        }
        browser.unsubscribe("media_root_id", callback)
        browser.disconnect()

        instance = null
    }

    companion object {
        @Volatile
        var instance: PlaybackSession? = null

        /** The shared session; the first call makes it, which starts connecting to the service. */
        @JvmStatic
        fun getInstance(context: Context, serviceComponent: ComponentName, extras: Bundle): PlaybackSession =
            instance ?: synchronized(this) {
                // Checked again inside the lock so that two racing callers cannot build two
                // sessions; later calls ignore their arguments until release clears instance.
                instance ?: PlaybackSession(context, serviceComponent, extras).also { instance = it }
            }
    }

}
