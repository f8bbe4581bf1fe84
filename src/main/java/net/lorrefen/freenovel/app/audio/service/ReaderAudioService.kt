/*
 * Runs chapter-by-chapter audio playback for the reader as a media browser service. onCreate
 * builds one ExoPlayer, then a media session with a connector and a notification, and subscribes
 * to the provider's stop and sleep signals; clients then drive it through root hints and custom
 * actions. Chapter requests go to BookAudioDataProvider, whose loads come back through
 * mainHandler. Each chapter becomes metadata in mediaMetadataList and a progressive source in the
 * concatenated queue, kept in the same order. preparePlayback rebuilds the queue from that list
 * and seeks to the chosen chapter, and onDestroy releases the session, subscriptions, player and
 * audio focus in turn.
 */
package net.lorrefen.freenovel.app.audio.service

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.content.ContextCompat
import androidx.media.MediaBrowserServiceCompat

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

import app.audio.AudioFocusListener
import app.audio.BookAudioDataProvider
import app.audio.MediaSessionCallback
import app.audio.PlayerFactory
import app.audio.QueueNavigator
import app.audio.ReaderPlayerListener
import app.audio.SessionCommandHandler
import app.audio.SleepTimerAction

import io.reactivex.disposables.CompositeDisposable

import java.util.Collections
import java.util.concurrent.TimeUnit

import net.lorrefen.freenovel.app.audio.model.ChapterAudioItem
import net.lorrefen.freenovel.app.audio.notification.AudioNotificationController

import schedulers.AppSchedulers

class ReaderAudioService : MediaBrowserServiceCompat() {

    var lastIndex = -1
    /**
     * Start offset in milliseconds from the last prepare request, truncated from Long to Int; 0
     * when the extras lack it.
     */
    private var startPlayPosition = 0
    private var isPrepared: Boolean = false
    /**
     * Book whose chapters play; -1 until root hints or a prepare or change-book request supplies
     * one.
     */
    var bookId: Int = -1
    private var chapterId: Int = -1

    /**
     * Once true, addToQueue ignores further items.
     */
    var released: Boolean = false
    /**
     * Chapter ids of the current book, replaced on each change-book request; skipToNextChapter
     * finds the current chapter in it and loads the id after it. It stays empty until the first
     * change-book request.
     */
    private val playlistChapterIds = ArrayList<Int>()

    lateinit var mediaSession: MediaSessionCompat
    private lateinit var mediaSessionConnector: MediaSessionConnector
    lateinit var notificationManager: AudioNotificationController
    lateinit var currentPlayer: ExoPlayer


    /**
     * Metadata for each queued chapter in queue order. It stays whole when the chapter-end timer
     * trims the queue, so the trimmed chapters can be queued again from it.
     */
    val mediaMetadataList = ArrayList<MediaMetadataCompat>()

    /**
     * Subscriptions to the provider's stop and sleep signals, cleared in onDestroy.
     */
    private val disposables = CompositeDisposable()


    @JvmField
    val playbackConfig: AudioAttributes = AudioAttributes.Builder().setContentType(2).setFlags(0).setUsage(1)
        .setAllowedCapturePolicy(1).setSpatializationBehavior(0).build()

    /** The playback speeds, and the saved speed's index in them (default 2, normal speed). */
    @JvmField
    val lazyLoadHelper = lazy { listOf(0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f) }

    /**
     * Read from preferences only on first access.
     */
    @JvmField
    val lazyFactory = lazy { com.facebook.appevents.k.settingsPreferences.getInt("player_speed", 2) }

    @JvmField
    val playerListener = ReaderPlayerListener(this)

    /** The queued chapters' sources, played in order. */
    val queueNavigator = ConcatenatingMediaSource()

    /**
     * Assigned in onCreate; because it is lateinit, any earlier use throws.
     */
    lateinit var bookAudioDataProvider: BookAudioDataProvider

    companion object {
        const val FLAG_NONE = 0
        const val FLAG_DEFAULT = 0
        /**
         * Returns the slice of list that the browse paging extras ask for. With both keys absent
         * it returns the whole list, and a null list returns null. A negative page, a size under 1
         * or a start past the end gives an empty list. With 25 items and size 10, page 1 gives
         * items 10 to 19, page 2 gives 20 to 24 because the end is clamped, and page 3 starts at
         * 30 and is empty.
         */
        fun paginate(
            list: List<MediaMetadataCompat>?,
            options: Bundle
        ): List<MediaMetadataCompat>? {
            if (list == null) return null
            val page = options.getInt("android.media.browse.extra.PAGE", -1)
            val pageSize = options.getInt("android.media.browse.extra.PAGE_SIZE", -1)
            if (page == -1 && pageSize == -1) return list
            val from = pageSize * page
            val to = from + pageSize
            return if (page < 0 || pageSize < 1 || from >= list.size) {
                Collections.emptyList()
            } else {
                list.subList(from, if (to > list.size) list.size else to)
            }
        }

        /**
         * Builds the session metadata for one chapter. The id, uri and art come straight from the
         * item, the title fills title, subtitle and description, and the album fills album and
         * display title.
         */
        fun toMediaMetadata(novel: ChapterAudioItem): MediaMetadataCompat {
            // Duration arrives in seconds and is stored in milliseconds, so 95 becomes 95000.
            val duration = TimeUnit.SECONDS.toMillis(novel.duration.toLong())
            val builder = MediaMetadataCompat.Builder().apply {
                putString("android.media.metadata.MEDIA_ID", novel.id)
                putString(
                    "android.media.metadata.TITLE",
                    novel.title
                )
                putString("android.media.metadata.ALBUM", novel.album)
                putLong("android.media.metadata.DURATION", duration)
                putString("android.media.metadata.MEDIA_URI", novel.uri)
                putString("android.media.metadata.ALBUM_ART_URI", novel.artUri)
                // Each chapter is marked as track 1 of 1.
                putLong("android.media.metadata.TRACK_NUMBER", 1L)
                putLong("android.media.metadata.NUM_TRACKS", 1L)
                putLong("com.example.android.uamp.media.METADATA_KEY_UAMP_FLAGS", 2)
                putString(
                    "android.media.metadata.DISPLAY_TITLE",
                    novel.album
                )
                putString(
                    "android.media.metadata.DISPLAY_SUBTITLE",
                    novel.title
                )
                putString(
                    "android.media.metadata.DISPLAY_DESCRIPTION",
                    novel.title
                )
                putString(
                    "android.media.metadata.DISPLAY_ICON_URI",
                    novel.artUri
                )
                putLong(
                    "android.media.metadata.DOWNLOAD_STATUS",
                    0L
                )
            }
                .apply {
                    putString("android.media.metadata.DISPLAY_ICON_URI", novel.artUri)
                    putString("android.media.metadata.ALBUM_ART_URI", novel.artUri)
                }
            val metadata = builder.build()
            // When the description has an extras bundle, every metadata entry is copied into it,
            // so clients that read only the description see the same keys; without that bundle
            // nothing is added.
            metadata.description.extras?.putAll(metadata.bundle)
            return metadata
        }

        /** The chapter audio behind [metadata] (its media uri), for the player's queue. */
        fun toMediaSource(metadata: MediaMetadataCompat, factory: ProgressiveMediaSource.Factory): MediaSource =
            factory.createMediaSource(MediaItem.Builder()
                .setMediaId(metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID))
                .setUri(metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI))
                .build())
    }

    /**
     * Built by PlayerFactory on the first getPlayer call, which onCreate makes; getPlayer casts
     * the value to ExoPlayer.
     */
    private val lazyPlayer = lazy(PlayerFactory(this, 0))
    /**
     * Its value is cast to ProgressiveMediaSource.Factory and reused for every chapter source.
     */
    private val lazyBitmapLoader = lazy(PlayerFactory(this, 1))
    /**
     * Lazy, so one listener instance is both registered in onCreate and abandoned in onDestroy;
     * abandonAudioFocus matches by that instance.
     */
    private val audioFocusListener = lazy { AudioFocusListener() }
    private lateinit var audioManager: AudioManager

    fun getPlayer(): ExoPlayer {
        return lazyPlayer.value as ExoPlayer
    }

    /** The player the session and notification follow. */
    @get:JvmName("getSessionPlayer")
    val player: ExoPlayer get() = currentPlayer

    /**
     * Root hints may carry the book to play. Its id, or -1 when the key is missing, goes to both
     * the provider and the service, while null hints leave both as they were. Every client gets
     * the same root with no extras.
     */
    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): BrowserRoot {
        rootHints?.also { rootHint ->
            bookAudioDataProvider.bookId =
                rootHint.getInt("extra_book_id", -1).also { id -> bookId = id }
        }
        return BrowserRoot("media_root_id", null)
    }

    override fun onLoadChildren(parentId: String, result: Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        // detach lets a result be sent later, but here it is sent at once; every parent, root or
        // not, receives an empty list.
        result.detach()
        val mediaList = ArrayList<MediaBrowserCompat.MediaItem>()
        if ("media_root_id" == parentId) {
        } else {
        }
        result.sendResult(mediaList)
    }

    /**
     * Starts one chapter from the request extras; a null bundle does nothing. Missing ids become
     * -1, the start offset becomes 0 and playWhenReady becomes true. The chapter is loaded through
     * the provider with the voice saved in preferences (default 1). Only when an item comes back
     * is it turned into metadata and prepared.
     */
    fun prepareFromBundle(bundle: Bundle?) {
        bundle?.also { bnd ->
            bookId = bnd.getInt("extra_book_id", -1)
            chapterId = bnd.getInt("extra_chapter_id", -1)
            bookAudioDataProvider.bookId = bookId
            bookAudioDataProvider.chapterId = chapterId
            startPlayPosition = bnd.getLong("extra_start_play_position", 0L).toInt()
            var startParagraphIndex = bnd.getInt("extra_start_paragraph_index", 0)
            val playWhenReady = bnd.getBoolean("extra_play_when_ready", true)
            // The list and queue are emptied before the load, so the prepared queue holds only the
            // newly loaded chapter, at index 0; a null load result leaves both empty.
            mediaMetadataList.clear()
            queueNavigator.clear()
            val s1 = bookAudioDataProvider
            // The loaded chapter is queued and prepared at the start position.
            val m1 = { item: ChapterAudioItem? ->
                // The load ends off the main thread; the player is used on the main thread only.
                if (item != null) mainHandler.post {
                    val metadata = toMediaMetadata(item)
                    mediaMetadataList.add(metadata)
                    preparePlayback(mediaMetadataList, metadata, playWhenReady, startPlayPosition.toLong())
                }
                Unit
            }
            // The last argument is the callback above; it receives the loaded item or null.
            s1.loadRangeWithOffset(bookId, chapterId,
                    com.facebook.appevents.k.settingsPreferences.getInt(
                        "player_voice", 1
                    ),
                0,
                m1)
        }
    }

    /** Set by the end-of-chapter timer (-2020): the queue ends with the current chapter. */
    var stopAtChapterEnd = false

    /**
     * The pages' commands: speed, voice, sleep timer, another book or chapter. The result is sent
     * before the action runs, so the caller never waits on the outcome.
     */
    override fun onCustomAction(action: String, extras: Bundle?, result: Result<Bundle>) {
        // Stays -1 unless a change-book request carries a book id.
        var bookId = -1
        result.sendResult(null)
        if ("action_playback_speed" == action) {
            if (extras != null) {
                // A missing key gives normal speed 1.0; null extras leave the speed unchanged.
                val speed = extras.getFloat("playback_speed", 1.0f)
                currentPlayer.setPlaybackParameters(PlaybackParameters(speed))
            }
        } else if ("action_playback_voice" == action) {
            // The voice does not come from the extras: prepareFromBundle reads the saved voice
            // from preferences and reloads the bundle's chapter with it.
            prepareFromBundle(extras)
        } else if ("ACTION_PLAYER_TIMER" == action) {
            if (extras != null) {
                val timer = extras.getLong("EXTRA_TIMER_VALUE", -1L)
                // -2020 means stop at the end of the chapter rather than after a duration: the
                // items queued after the current one are dropped.
                if (timer == -2020L) {
                    stopAtChapterEnd = true
                    // With five queued items and the current one at index 1, items 2 to 4 are
                    // removed and two remain; if the current item is already last, nothing is
                    // removed.
                    val currentIndex = currentPlayer.currentMediaItemIndex
                    if (queueNavigator.size - 1 > currentIndex) {
                        queueNavigator.removeMediaSourceRange(currentIndex + 1, queueNavigator.size)
                    }
                } else {
                    // Any real timer value turns chapter-end mode off and queues the chapters
                    // after the current one again.
                    if (stopAtChapterEnd) {
                        stopAtChapterEnd = false
                        val currentIndex = currentPlayer.currentMediaItemIndex
                        // The list still holds every chapter, so with five entries and the current
                        // index at 1, sources for entries 2, 3 and 4 are appended again.
                        for (i in currentIndex + 1 until mediaMetadataList.size) {
                            queueNavigator.addMediaSource(toMediaSource(mediaMetadataList[i], lazyBitmapLoader.value as ProgressiveMediaSource.Factory))
                        }
                    }
                    val provider = bookAudioDataProvider
                    val observer = provider.timerObserver
                    // A running timer is disposed before a new one starts (0, the pages' "no
                    // timer", or a missing value only cancels), so only one timer is ever active.
                    if (observer != null) {
                        provider.disposables.remove(observer)
                    }
                    if (timer > 0L) {
                        // When it fires, the provider's stop signal pauses the player
                        // (SessionCommandHandler 2).
                        val disposable = io.reactivex.Observable.timer(timer, TimeUnit.MILLISECONDS)
                            .observeOn(AppSchedulers.main())
                            .subscribe { SleepTimerAction(provider, 2).invoke(it) }
                        // Kept so the next timer action can cancel it; its place in the provider's
                        // disposables also lets onDestroy end it.
                        provider.timerObserver = disposable as io.reactivex.internal.observers.LambdaObserver<*>
                        provider.disposables.add(disposable)
                    }
                }
            }
        } else if ("ACTION_CHANGE_BOOK" == action) {
            if (extras != null) {
                // Null extras or a missing key leave the id at -1.
                bookId = extras.getInt("extra_book_id", -1)
            }
            this.bookId = bookId
            // The book's audio chapters are loaded first; then the chapter in the extras plays.
            bookAudioDataProvider.loadRange(bookId, com.facebook.appevents.k.mPreferences2.getInt("player_voice", 1)) { ids ->
                mainHandler.post {
                    // The new book's chapter ids replace the old ones before the chapter plays, so
                    // skipToNextChapter walks the new book.
                    playlistChapterIds.clear()
                    playlistChapterIds.addAll(ids as List<Int>)
                    prepareFromBundle(extras)
                }
            }
        } else if ("ACTION_CHANGE_CHAPTER" == action) {
            prepareFromBundle(extras)
        }
    }

    /**
     * Declared after the code that posts to it, but initialized when the service object is built,
     * before any load callback can run; it moves load results onto the main thread.
     */
    private val mainHandler = android.os.Handler(android.os.Looper.getMainLooper())

    /**
     * Appends one chapter to the end of the playing queue without restarting playback, and does
     * nothing once released. The metadata joins the list only when the list does not already
     * contain it, while the source is appended on every call.
     */
    fun addToQueue(item: ChapterAudioItem) {
        if (released) return
        val mediaMetadataCompat = toMediaMetadata(item)
        if (!mediaMetadataList.contains(mediaMetadataCompat)) mediaMetadataList.add(
            mediaMetadataCompat
        )
        mediaMetadataList.size
        val mediaSource = toMediaSource(
            mediaMetadataCompat,
            lazyBitmapLoader.value as ProgressiveMediaSource.Factory
        )
        queueNavigator.addMediaSource(mediaSource)
    }

    /**
     * Stops the player, rebuilds the whole queue from mediaMetadataList and starts at the chosen
     * chapter. The index comes from subMediaList, so that list must order its items as
     * mediaMetadataList does. With [A, B, C] and B chosen, playback seeks to index 1 at startMs.
     */
    fun preparePlayback(
        subMediaList: ArrayList<MediaMetadataCompat>,
        mediaMetadataCompat: MediaMetadataCompat,
        playWhenReady: Boolean,
        startMs: Long
    ) {
        val currentIndex = subMediaList.indexOf(mediaMetadataCompat)
        // playWhenReady is set before stop and is kept through it, so prepare below starts playing
        // as soon as it is ready when the flag is true.
        currentPlayer.setPlayWhenReady(playWhenReady)
        currentPlayer.stop()
        // When the session follows a player other than the service's own, that player is only
        // stopped and nothing is queued.
        if (currentPlayer != getPlayer()) {
            return
        }
        queueNavigator.clear()
        mediaMetadataList.forEach {
            queueNavigator.addMediaSource(
                toMediaSource(it, lazyBitmapLoader.value as ProgressiveMediaSource.Factory)
            )
        }
        getPlayer().setMediaSource(queueNavigator)
        getPlayer().prepare()
        // Seeking after prepare sets both the queue item and the offset in milliseconds.
        getPlayer().seekTo(currentIndex, startMs)
    }

    /**
     * Queues the chapter after the one at index in mediaMetadataList; an index past the list end
     * does nothing. With no chapter-id list, the book's ids are loaded first and the callback
     * carries index on. With a list, the next chapter is found by id and loaded.
     */
    fun skipToNextChapter(index: Int) {
        if (index >= mediaMetadataList.size) {
            return
        }
        val playlist = playlistChapterIds
        if (playlist.isEmpty()) {
            val s1 = bookAudioDataProvider
            val bookIdVar: Int = bookId
            val sharedPreferences: SharedPreferences = com.facebook.appevents.k.settingsPreferences
            s1.loadRange(bookIdVar, sharedPreferences.getInt("player_voice", 1),
                androidx.compose.runtime.snapshots.p_2(index, 4, this)
            )
        } else {
            val metadataList = mediaMetadataList
            val mediaId = metadataList[index].getString("android.media.metadata.MEDIA_ID")
            // The media id must be a number. A missing id gives null, which is never found below,
            // and a non-numeric one throws NumberFormatException.
            val id = mediaId?.toInt()

            // With chapter ids [11, 12, 13] and media id 12, position is 1 and chapter 13 is
            // loaded. For 13, the last id, or for an id not in the list, nothing happens.
            val position = playlist.indexOf(id)
            playlist.size
            if (position != -1) {
                if (position < playlist.size - 1) {
                    val s1 = bookAudioDataProvider
                    val bookIdVar: Int = bookId
                    val chapter: Int = playlist[position + 1]
                    val sharedPreferences: SharedPreferences = com.facebook.appevents.k.settingsPreferences
                    s1.loadRangeWithOffset(bookIdVar, chapter, sharedPreferences.getInt("player_voice", 1),
                        0, { item -> mainHandler.post { SessionCommandHandler(this, 0).invoke(item) }; Unit }
                    )
                } else {
                    return
                }
                return
            }
            return
        }
    }

    /**
     * The order matters: the player exists first because the connector and the notification attach
     * to it, and the session token is set before clients can connect.
     */
    override fun onCreate() {
        super.onCreate()
        currentPlayer = getPlayer()
        // Tapping the session opens the app's launch activity; with no launch intent, the session
        // gets no activity.
        val sessionActivityPendingIntent =
            packageManager?.getLaunchIntentForPackage(packageName)?.let { sessionIntent ->
                sessionIntent.setPackage(packageName)
                // From API 31 a PendingIntent must state its mutability, so FLAG_MUTABLE is added
                // there; earlier releases take only FLAG_UPDATE_CURRENT.
                val flags = if (Build.VERSION.SDK_INT >= 31)
                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                else
                    PendingIntent.FLAG_UPDATE_CURRENT
                // The analytics helper is called before and after the intent is created, with the
                // same arguments.
                PushAutoTrackHelper.hookIntentGetActivity(this, 0, sessionIntent, flags)
                PendingIntent.getActivity(this,
                    0,
                    sessionIntent,
                    flags).also { pendingIntent ->
                    PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, this, 0, sessionIntent, flags)
                }

            }
        val session = MediaSessionCompat(this, "ReaderAudioService")
        session.setSessionActivity(sessionActivityPendingIntent)
        session.isActive = true
        // The session starts in state 0 at position 0 and speed 0 until the connector publishes
        // the player's state.
        session.setPlaybackState(PlaybackStateCompat.Builder().setState(0, 0L, 0.0f).setActions(516L).build())
        mediaSession = session

        // Setting the base class's sessionToken is what lets browser clients connect to this
        // session.
        sessionToken = session.sessionToken

        val controllerToken = session.sessionToken
        notificationManager = AudioNotificationController(
            this,
            controllerToken,
            NotificationListener()
        )

        // The connector keeps the session and the player in step: the preparer takes the play
        // requests, the navigator publishes the queue.
        mediaSessionConnector = MediaSessionConnector(mediaSession)
        val connector = mediaSessionConnector
        connector.setPlaybackPreparer(MediaSessionCallback(this))
        connector.setQueueNavigator(QueueNavigator(this, mediaSession))
        // The connector gets the same player that getPlayer returns, so preparePlayback passes its
        // player check.
        connector.setPlayer(currentPlayer)

        notificationManager.setPlayer(player = currentPlayer)

        // The provider is obtained only here, so onGetRoot, prepareFromBundle and the custom
        // actions all depend on onCreate having run.
        bookAudioDataProvider = BookAudioDataProvider.get()
        // The timer and timed-state ends are observed on the main thread, and both subscriptions
        // are held in the disposables so that destroy ends them.
        disposables.add(bookAudioDataProvider.stoppedSubject.observeOn(AppSchedulers.main())
            .subscribe { SessionCommandHandler(this, 2).invoke(it) })
        disposables.add(bookAudioDataProvider.sleepActiveSubject.observeOn(AppSchedulers.main())
            .subscribe { SessionCommandHandler(this, 3).invoke(it) })
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Asks for lasting focus on the music stream.
        audioManager.requestAudioFocus(audioFocusListener.value as AudioManager.OnAudioFocusChangeListener,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN)
    }

    /** Keeps the service in the foreground while the notification is ongoing. */
    inner class NotificationListener : PlayerNotificationManager.NotificationListener {
        /**
         * An ongoing notification means playback is active. The service is started so that it
         * keeps running once clients unbind, then promoted to the foreground with this
         * notification.
         */
        override fun onNotificationPosted(notificationId: Int, notification: Notification, ongoing: Boolean) {
            if (ongoing) {
                ContextCompat.startForegroundService(applicationContext, Intent(applicationContext, ReaderAudioService::class.java))
                startForeground(notificationId, notification)
            } else {
                // Paused playback leaves the foreground but keeps the notification shown.
                stopForeground(false)
            }
        }

        override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
            // Dismissal removes the notification and ends the service.
            stopForeground(true)
            stopSelf()
        }
    }

    /**
     * When the app's task is removed, playback stops; the service itself is not stopped here.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        currentPlayer.stop()
    }

    override fun onDestroy() {
        // The session is released first so that no callback reaches the service while it is torn
        // down.
        mediaSession.isActive = false
        mediaSessionConnector.setPlayer(null)
        mediaSession.release()
        // Ends the subscriptions to the provider's stop and sleep signals.
        disposables.clear()

        // The listener is removed before release, so no callback arrives from a released player.
        getPlayer().removeListener(playerListener)
        getPlayer().release()
        // Clearing the provider's disposables also ends a pending sleep timer.
        bookAudioDataProvider.disposables.clear()
        // Uses the same lazy listener instance that made the request in onCreate.
        audioManager.abandonAudioFocus(audioFocusListener.value as AudioManager.OnAudioFocusChangeListener)
        super.onDestroy()
    }
}
