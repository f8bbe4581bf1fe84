package app.audio.session

import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.i_2
import android.support.v4.media.j
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v4.media.session.h_2
import android.support.v4.media.session.m_2
import android.support.v4.media.session.n_2
import android.text.TextUtils
import androidx.lifecycle.w0_2
import app.audio.BookAudioDataProvider
import compat.MediaControllerProxy
import net.lorrefen.freenovel.app.audio.model.PlaybackState

/**
 * Creating the session starts connecting the media browser right away; connection results arrive
 * through callback.
 */
class PlaybackSession constructor(
    context: Context,
    serviceComponent: ComponentName,
    val extras: Bundle,
) {

    /**
     * Set only after connect; reading it earlier throws.
     */
    lateinit var mediaController: MediaControllerProxy

    var playbackStateCompat: PlaybackStateCompat? = null

    val bookLazy = lazy { BookAudioDataProvider() }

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
     * The callback must exist before browser is built because it is passed to it, so field order
     * matters.
     */
    val callback = MediaSessionCallback(this, context)

    val browser = j(context, serviceComponent, callback, extras).apply {
        a.b.connect()
    }

    val playbackStateData = w0_2<PlaybackStateCompat>().apply {
        i(MediaSessionDefaults.EMPTY_PLAYBACK_STATE)
    }

    var playbackState: PlaybackState = PlaybackState.STATE_NONE

    val metadataData = w0_2<MediaMetadataCompat>().apply {
        i(MediaSessionDefaults.EMPTY_METADATA)
    }

    /**
     * Empty until the first metadata with a media id arrives.
     */
    var chapterId: String = ""

    val transportControls2: m_2
        get() {
            val transportControls = (mediaController.impl as h_2).a.transportControls
            // From Android Q on, transport controls use the n_2 wrapper.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                n_2(transportControls)
            } else {
                m_2(transportControls)
            }
        }

    /**
     * Does nothing unless connected; otherwise stops playback, unsubscribes, tells the service,
     * disconnects and clears the shared instance.
     */
    fun release(callback: i_2) {
        if (connected.d() == false) return

        if (::mediaController.isInitialized) {
            transportControls2.a.stop()
        }

        if (TextUtils.isEmpty("media_root_id")) {
            throw IllegalArgumentException("parentId is empty")
        }
        browser.a.a(callback)
        val browserImpl = browser.a
        val serviceBinder = browserImpl.g
        if (serviceBinder != null) {
            val messenger = browserImpl.h
            if (messenger != null) {
                try {
                    // A RemoteException here is ignored so disconnect still runs.
                    serviceBinder.sendRequest(7, null, messenger)
                } catch (e: RemoteException) {
                }
            }
        }
        browserImpl.b.disconnect()

        // Clearing the volatile instance lets the next caller make a new session.
        instance = null
    }

    companion object {
        @Volatile
        var instance: PlaybackSession? = null
    }

}
