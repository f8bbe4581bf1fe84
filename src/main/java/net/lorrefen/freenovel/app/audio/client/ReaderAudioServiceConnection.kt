/*
 * Keeps one process-wide client link to a media browser service and turns its callbacks into
 * LiveData fields that observers can watch. Building the object starts the connection. Once the
 * browser reports it is connected, a controller is made from the session token and
 * MediaControllerCallback is registered on it, so transportControls is usable only after that
 * point. Playback and metadata callbacks share currentState, currentMediaId and lastPlaybackState
 * to save listening progress and send play or stop analytics. release undoes the link and clears
 * the singleton.
 */
package net.lorrefen.freenovel.app.audio.client

import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.MutableLiveData
import extensions.toPlaybackState
import group.deny.free.analysis.SensorsAnalytics
import net.lorrefen.freenovel.app.audio.model.PlaybackState
import net.lorrefen.freenovel.app.audio.service.BookAudioDataProvider
import session.getBookId
import util.getChapterDuration

/**
 * getInstance calls this constructor, and constructing it also calls connect on the browser.
 */
internal class ReaderAudioServiceConnection(context: Context, name: ComponentName, extras: Bundle?) {
    private val extras: Bundle?

    private val connectionCallback: MediaBrowserConnectionCallback

    private val mediaBrowser: MediaBrowserCompat
    private lateinit var mediaController: MediaControllerCompat

    /**
     * Lazy, so the provider is first fetched when it is first used; the save branches below call
     * getInstance directly each time instead.
     */
    private val bookAudioDataProvider by lazy { BookAudioDataProvider.getInstance() }

    /**
     * In this file connected is passed true only in onConnected, and passed false from the other
     * two connection overrides and from the controller callback's d.
     */
    val connected = MutableLiveData<Boolean>()
    /**
     * In this file the three failure flags start false and are only ever passed true afterwards,
     * from matching session events in e.
     */
    val networkFailure = MutableLiveData<Boolean>()
    val vipTimeout = MutableLiveData<Boolean>()
    val timingTimeout = MutableLiveData<Boolean>()
    val playbackStateData = MutableLiveData<PlaybackStateCompat>()
    val mediaMetadataData = MutableLiveData<MediaMetadataCompat>()

    /**
     * Reading this before onConnected has run throws, because mediaController is lateinit.
     */
    val transportControls get() = mediaController.transportControls

    /**
     * Holds the last state that changed currentState; onMetadataChanged uses it to measure how far
     * the previous media item had played.
     */
    private var lastPlaybackState: PlaybackStateCompat? = null
    /**
     * Each incoming state is mapped with toPlaybackState and compared with this, so a repeated
     * mapped value triggers no saving or analytics.
     */
    var currentState = PlaybackState.STATE_NONE

    /**
     * Empty until the first metadata with a media id arrives; the id is then parsed with toInt for
     * chapter codes and currentAudioType.
     */
    var currentMediaId = ""

    /**
     * The LiveData defaults are handled before connecting, so they are in place before any
     * connection callback runs.
     */
    init {
        connected.i(false)
        networkFailure.i(false)
        vipTimeout.i(false)
        timingTimeout.i(false)
        playbackStateData.i(EMPTY_PLAYBACK_STATE)
        mediaMetadataData.i(NOTHING_PLAYING)

        // connectionCallback must exist before the browser is built because the browser takes it
        // as an argument; connect at the end starts the handshake that later reaches onConnected.
        connectionCallback = MediaBrowserConnectionCallback(context)
        mediaBrowser = MediaBrowserCompat(context, name, connectionCallback, extras)
        this.extras = extras

        mediaBrowser.connect()
    }

    /**
     * Tears down in order: stop playback, drop the caller's subscription, disconnect, then clear
     * the singleton so the next getInstance builds a fresh connection.
     */
    fun release(callback: MediaBrowserCompat.SubscriptionCallback) {
        // Only a result equal to false returns early; any other result, null included, goes on.
        if (connected.d() == false) return

        // Skips stop when onConnected never ran and the lateinit controller is still unset.
        if (::mediaController.isInitialized) {
            transportControls.stop()
        }

        // The callback must have been subscribed under this same id for unsubscribe to reach it.
        val parentId = "media_root_id"

        mediaBrowser.unsubscribe(parentId, callback)

        mediaBrowser.disconnect()

        instance = null
    }

    private inner class MediaBrowserConnectionCallback(private val context: Context) : MediaBrowserCompat.ConnectionCallback() {
        /**
         * The callback is registered before connected is passed true, so an observer reacting to
         * that can already use transportControls.
         */
        override fun onConnected() {
            val sessionToken = mediaBrowser.sessionToken
            mediaController = MediaControllerCompat(context, sessionToken).apply {
                registerCallback(MediaControllerCallback())
            }
            mediaController.b()
            connected.i(true)
        }

        override fun b() {
            connected.i(false)
        }

        override fun c() {
            connected.i(false)
        }
    }

    private inner class MediaControllerCallback : MediaControllerCompat.Callback() {
        /**
         * Forwards to the connection callback's c, which passes false to connected.i.
         */
        override fun d() {
            connectionCallback.c()
        }

        /**
         * Event names other than these three are ignored.
         */
        override fun e(event: String?) {
            when (event) {
                "net.lorrefen.freenovel.NETWORK_FAILURE" -> {
                    networkFailure.i(true)
                }
                "net.lorrefen.freenovel.VIP_TIMEOUT" -> {
                    vipTimeout.i(true)
                }
                "net.lorrefen.freenovel.TIMING_TIMEOUT" -> {
                    timingTimeout.i(true)
                }
            }
        }

        override fun c() {}

        /**
         * Saving and analytics run only when the mapped state differs from currentState, while
         * playbackStateData is updated on every call, with null replaced by EMPTY_PLAYBACK_STATE.
         */
        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            if (state != null && currentState != state.toPlaybackState()) {
                val newState = state.toPlaybackState()
                currentState = newState
                val playbackRate = state.playbackSpeed
                val updateTime = state.lastPositionUpdateTime
                val playState = state.state
                val lastPosition = state.position

                // While playing, the position is extrapolated from the last update time
                fun getPlaybackPosition(): Long {
                    // For example, lastPosition 10000 ms at speed 1.5 with 2000 ms elapsed since
                    // updateTime gives 10000 + 1.5 × 2000 = 13000 ms; any other state returns
                    // lastPosition as is.
                    return if (playState == PlaybackStateCompat.STATE_PLAYING) {
                        (lastPosition + playbackRate * (SystemClock.elapsedRealtime() - updateTime)).toLong()
                    } else {
                        lastPosition
                    }
                }

                // Preference value 1, also the default when unset, gives M; any other value gives
                // F.
                fun voiceType(): String =
                    if (group.deny.free.data.PreferenceStore.mPreferences2.getInt("player_voice", 1) == 1) "M" else "F"

                // Playing and paused both save the current position, while stopped saves 0.
                if (newState == PlaybackState.STATE_PLAYING) {
                    BookAudioDataProvider.getInstance().let {
                        group.deny.free.data.PreferenceStore.saveAudioProgress(
                            getBookId(),
                            it.currentChapterIndex,
                            it.currentAudioType,
                            getPlaybackPosition()
                        )
                    }
                    // Without a media id there is nothing to parse, so a play before any metadata
                    // arrives is saved but not tracked; a position of 0 marks the play as a first
                    // play.
                    if (currentMediaId.isNotEmpty()) {
                        SensorsAnalytics.trackAudioChapterPlay(
                            bookAudioDataProvider.currentChapterIndex.toString(),
                            currentMediaId,
                            bookAudioDataProvider.getChapterCode(currentMediaId.toInt()),
                            getPlaybackPosition() == 0L,
                            voiceType()
                        )

                        SensorsAnalytics.trackReadChapter(
                            bookAudioDataProvider.currentChapterIndex.toString(),
                            currentMediaId,
                            bookAudioDataProvider.getChapterCode(currentMediaId.toInt()),
                            isVipChapterClick = false,
                            isReserve = false,
                            auth = false
                        )
                    }
                } else if (newState == PlaybackState.STATE_PAUSED) {
                    BookAudioDataProvider.getInstance().let {
                        group.deny.free.data.PreferenceStore.saveAudioProgress(
                            getBookId(),
                            it.currentChapterIndex,
                            it.currentAudioType,
                            getPlaybackPosition()
                        )
                    }

                    // is_pass is false for a pause here and true for a stop below.
                    SensorsAnalytics.trackAudioChapterStop(
                        bookAudioDataProvider.getChapterCode(currentMediaId.toInt()),
                        bookAudioDataProvider.currentChapterIndex.toString(),
                        getChapterDuration(getPlaybackPosition()),
                        currentMediaId,
                        is_pass = false,
                        voiceType()
                    )
                } else if (newState == PlaybackState.STATE_STOPPED) {
                    BookAudioDataProvider.getInstance().let {
                        group.deny.free.data.PreferenceStore.saveAudioProgress(
                            getBookId(),
                            it.currentChapterIndex,
                            it.currentAudioType,
                            0L
                        )
                    }

                    // The duration still comes from the live position even though the saved
                    // progress is 0.
                    SensorsAnalytics.trackAudioChapterStop(
                        bookAudioDataProvider.getChapterCode(currentMediaId.toInt()),
                        bookAudioDataProvider.currentChapterIndex.toString(),
                        getChapterDuration(getPlaybackPosition()),
                        currentMediaId,
                        is_pass = true,
                        voiceType()
                    )
                }

                // Stored only on a real state change, so it can be older than the latest callback.
                lastPlaybackState = state
            }
            playbackStateData.i(state ?: EMPTY_PLAYBACK_STATE)
        }

        /**
         * Acts only when a non-null media id differs from currentMediaId; while playing, the
         * change closes out the old item and opens the new one in analytics before currentMediaId
         * moves on.
         */
        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            if (metadata != null) {
                val newId = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
                if (newId != null && currentMediaId != newId) {
                    val voiceType =
                        if (group.deny.free.data.PreferenceStore.mPreferences2.getInt("player_voice", 1) == 1) "M" else "F"

                    if (currentState == PlaybackState.STATE_PLAYING) {
                        // No chapter was playing yet when the first id arrives.
                        if (currentMediaId.isNotEmpty()) lastPlaybackState?.let {
                            // Uses the stored snapshot rather than a fresh state, with the same
                            // extrapolation as getPlaybackPosition.
                            val updateTime = it.lastPositionUpdateTime
                            val playState = it.state
                            val lastPosition = it.position
                            val playbackRate = it.playbackSpeed
                            SensorsAnalytics.trackAudioChapterStop(
                                bookAudioDataProvider.getChapterCode(currentMediaId.toInt()),
                                bookAudioDataProvider.currentChapterIndex.toString(),
                                getChapterDuration(if (playState == PlaybackStateCompat.STATE_PLAYING) (lastPosition + playbackRate * (SystemClock.elapsedRealtime() - updateTime)).toLong() else lastPosition),
                                currentMediaId,
                                is_pass = true,
                                voiceType
                            )
                        }
                        // is_first_play is always true for an item reached by an id change.
                        SensorsAnalytics.trackAudioChapterPlay(
                            bookAudioDataProvider.currentChapterIndex.toString(),
                            newId,
                            bookAudioDataProvider.getChapterCode(newId.toInt()),
                            is_first_play = true,
                            voiceType
                        )

                        SensorsAnalytics.trackReadChapter(
                            bookAudioDataProvider.currentChapterIndex.toString(),
                            newId,
                            bookAudioDataProvider.getChapterCode(newId.toInt()),
                            isVipChapterClick = false,
                            isReserve = false,
                            auth = false
                        )
                    }

                    val playState = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
                    val lastState = currentState.toString()

                    // Updated whatever the play state, so a paused player still follows the
                    // current media id, which is also written to currentAudioType.
                    currentMediaId = newId
                    bookAudioDataProvider.currentAudioType = currentMediaId.toInt()

                }
            }
            // Metadata that is null or has no media id is published as NOTHING_PLAYING.
            mediaMetadataData.i(if (metadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) == null) NOTHING_PLAYING else metadata)
        }
    }

    companion object {
        /**
         * Volatile plus the second null check inside synchronized form double-checked locking, so
         * concurrent first calls build only one connection.
         */
        @Volatile
        private var instance: ReaderAudioServiceConnection? = null

        /**
         * While an instance exists its arguments are ignored; new ones take effect only after
         * release has cleared it.
         */
        fun getInstance(context: Context, name: ComponentName, extras: Bundle?): ReaderAudioServiceConnection {
            return instance ?: synchronized(this) {
                instance ?: ReaderAudioServiceConnection(context, name, extras).also { instance = it }
            }
        }
    }
}
