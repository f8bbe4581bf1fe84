package net.lorrefen.freenovel.app.audio.service

import compat.Flow
import compat.Outlines

import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.`MediaSessionCompat$Token`
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v4.media.session.p_2
import android.support.v4.media.session.t_2
import android.support.v4.media.session.z

import androidx.collection.f_2

import com.google.android.exoplayer2.k
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

import source.AudioQueue

import app.audio.BookAudioDataProvider
import playback.PlaybackCallback
import playback.PlayerEventListener
import app.audio.PlayerFactory
import playback.ServiceEventHandler
import playback.SessionCallback

import connector.SessionConnector

import io.reactivex.disposables.a_2

import java.io.FileDescriptor
import java.io.PrintWriter
import java.util.Collections
import java.util.concurrent.TimeUnit

import net.lorrefen.freenovel.app.audio.model.ChapterAudioItem
import net.lorrefen.freenovel.app.audio.notification.AudioNotificationController

import binder.AudioServiceHolder

import root.RootResult

import browser.ClientConnection
import browser.LoadResult
import browser.ServiceDelegate
import browser.ServiceDelegate26
import browser.ServiceDelegate28

import callback.PrepareCallback
import factory.DefaultFactory
import group.mix.ad.manager.ConsumerAdapter
import loader.SourceFactory
import schedulers.MainSchedulers
import com.google.android.exoplayer2.audio.AudioAttributes
import tasks.SessionTask
import util.Assertions

/**
 * Media browser service that plays chapter audio, keeps the session, the notification and the
 * queue in step, and holds audio focus while alive.
 */
class ReaderAudioService : Service() {
    private lateinit var serviceDelegate: Flow
    private val serviceBinder = AudioServiceHolder(this)

    fun initService() {
        super.onCreate()
        // The delegate is picked by API level, with 28 and 26 checked before the base delegate, so
        // newer platforms get the most specific one.
        this.serviceDelegate = if (Build.VERSION.SDK_INT >= 28) {
            ServiceDelegate28(this)
        } else if (Build.VERSION.SDK_INT >= 26) {
            ServiceDelegate26(this)
        } else {
            Flow(this)
        }

        this.serviceDelegate.create()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return (serviceDelegate.impl as ServiceDelegate).onBind(intent)
    }

    public override fun dump(fd: FileDescriptor?, writer: PrintWriter?, args: Array<out String>?) {
    }

    private var lastIndex = -1
    private var startPlayPosition = 0
    private var isPrepared: Boolean = false
    private var bookId: Int = -1
    private var chapterId: Int = -1

    private var released: Boolean = false
    private val playlistChapterIds = ArrayList<Int>()

    fun clearSessionCallback() {
        callbackHolder.b = null
    }

    private lateinit var mediaSession: z
    private var sessionToken: `MediaSessionCompat$Token`? = null
    private lateinit var mediaSessionConnector: SessionConnector
    private lateinit var notificationManager: AudioNotificationController
    private val mediaControllerDescriptor = ClientConnection(this,
        "android.media.session.MediaController",
        -1,
        -1,
        null)
    private lateinit var currentPlayer: k


    private val mediaMetadataList = ArrayList<MediaMetadataCompat>()

    private val callbacks = ArrayList<Any>()

    private val pendingCallbacks = f_2<Any, Int>(0)
    private val callbackHolder = p_2(9).also { it.b = this }
    private val disposables = a_2()


    @JvmField
    val playbackConfig: AudioAttributes = AudioAttributes.Builder().setContentType(2).setFlags(0).setUsage(1)
        .setAllowedCapturePolicy(1).setSpatializationBehavior(0).build()

    @JvmField
    val lazyLoadHelper = lazy(DefaultFactory(2))

    @JvmField
    val lazyFactory = lazy(DefaultFactory(3))

    @JvmField
    val playerListener = PlayerEventListener(this)

    private val queueNavigator = AudioQueue()

    lateinit var bookAudioDataProvider: BookAudioDataProvider

    companion object {
        const val FLAG_NONE = 0
        const val FLAG_DEFAULT = 0
        /**
         * Applies the browse paging extras. If both are absent the whole list is returned; a
         * negative page, a size below 1 or a start past the end gives an empty list. Example: page
         * 2, size 10 on 25 items gives indices 20 to 24.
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
         * Converts a chapter item into session metadata; its duration is taken as seconds and
         * stored in milliseconds, for example 90 becomes 90000.
         */
        fun toMediaMetadata(novel: ChapterAudioItem): MediaMetadataCompat {
            val duration = TimeUnit.SECONDS.toMillis(novel.duration.toLong())
            val builder = android.support.v4.media.m_2(0).apply {
                c("android.media.metadata.MEDIA_ID", novel.id)
                c(
                    "android.media.metadata.TITLE",
                    novel.title
                )
                c("android.media.metadata.ALBUM", novel.album)
                b("android.media.metadata.DURATION", duration)
                c("android.media.metadata.MEDIA_URI", novel.uri)
                c("android.media.metadata.ALBUM_ART_URI", novel.artUri)
                b("android.media.metadata.TRACK_NUMBER", 1L)
                b("android.media.metadata.NUM_TRACKS", 1L)
                b("com.example.android.uamp.media.METADATA_KEY_UAMP_FLAGS", 2)
                c(
                    "android.media.metadata.DISPLAY_TITLE",
                    novel.album
                )
                c(
                    "android.media.metadata.DISPLAY_SUBTITLE",
                    novel.title
                )
                c(
                    "android.media.metadata.DISPLAY_DESCRIPTION",
                    novel.title
                )
                c(
                    "android.media.metadata.DISPLAY_ICON_URI",
                    novel.artUri
                )
                b(
                    "android.media.metadata.DOWNLOAD_STATUS",
                    0L
                )
            }
                .apply {
                    c("android.media.metadata.DISPLAY_ICON_URI", novel.artUri)
                    c("android.media.metadata.ALBUM_ART_URI", novel.artUri)
                }
            // The built bundle is copied into the metadata's own extras so later readers see every
            // key set above.
            val metadata = MediaMetadataCompat(builder.a)
            metadata.a().g?.putAll(Bundle(metadata.a))
            return metadata
        }
    }

    private val lazyPlayer = lazy(PlayerFactory(this, 0))
    private val lazyBitmapLoader = lazy(PlayerFactory(this, 1))
    private val audioFocusListener = lazy(DefaultFactory(4))
    private lateinit var audioManager: AudioManager

    fun getPlayer(): k {
        return lazyPlayer.value as k
    }

    /**
     * Stores the book id from the root hints when hints are given; without hints the previous id
     * is kept.
     */
    fun onGetRoot(rootHints: Bundle?, clientPackageName: String?): RootResult {
        rootHints?.also { rootHint ->
            bookAudioDataProvider.bookId =
                rootHint.getInt("extra_book_id", -1).also { id -> bookId = id }
        }
        return RootResult(1, null)
    }

    fun onLoadChildren(parentId: String, result: LoadResult) {
        // Detaching lets the result be sent later, but here it is sent at once, and always as an
        // empty list.
        result.detach()
        val mediaList = ArrayList<MediaMetadataCompat>()
        if ("media_root_id" == parentId) {
        } else {
        }
        result.sendResult(mediaList)
    }

    /**
     * Reads the book, chapter, start position and autoplay flag from the bundle, clears the old
     * queue and loads the chapter with the saved voice setting. Nothing happens when the bundle is
     * null.
     */
    fun prepareFromBundle(bundle: Bundle?) {
        bundle?.also { bnd ->
            bookId = bnd.getInt("extra_book_id", -1)
            chapterId = bnd.getInt("extra_chapter_id", -1)
            bookAudioDataProvider.bookId = bookId
            bookAudioDataProvider.chapterId = chapterId
            // The start position arrives as a Long and is narrowed to Int, so values above Int
            // range wrap.
            startPlayPosition = bnd.getLong("extra_start_play_position", 0L).toInt()
            var startParagraphIndex = bnd.getInt("extra_start_paragraph_index", 0)
            val playWhenReady = bnd.getBoolean("extra_play_when_ready", true)
            mediaMetadataList.clear()
            queueNavigator.clear()
            val s1 = bookAudioDataProvider
            val m1 = PrepareCallback(this, playWhenReady, 2)
            s1.loadChapter(bookId, chapterId,
                    com.facebook.appevents.k.c_4.getInt(
                        "player_voice", 1
                    ),
                0,
                m1)
        }
    }

    fun addToQueue(item: ChapterAudioItem) {
        // Items arriving after release are ignored so nothing is queued on a torn-down player.
        if (released) return
        val mediaMetadataCompat = toMediaMetadata(item)
        // Metadata is kept unique by equality, but a source is added to the queue every time, so a
        // repeated item still adds a queue entry.
        if (!mediaMetadataList.contains(mediaMetadataCompat)) mediaMetadataList.add(
            mediaMetadataCompat
        )
        mediaMetadataList.size
        val mediaSource = com.google.android.play.core.appupdate.c_2.E(
            mediaMetadataCompat,
            lazyBitmapLoader.value as SourceFactory
        )
        queueNavigator.add(mediaSource)
    }

    fun preparePlayback(
        subMediaList: ArrayList<MediaMetadataCompat>,
        mediaMetadataCompat: MediaMetadataCompat,
        playWhenReady: Boolean,
        startMs: Long
    ) {
        // An item not in the list gives index minus one.
        val currentIndex = subMediaList.indexOf(mediaMetadataCompat)
        currentPlayer.setPlayWhenReady(playWhenReady)
        // The player is stopped before the queue is rebuilt; if the current player is not the
        // service's own player, nothing is prepared.
        currentPlayer.stop()
        if (currentPlayer != getPlayer()) {
            return
        }
        mediaMetadataList.forEach {
            queueNavigator.add(
                com.google.android.play.core.appupdate.c_2.E(it, lazyBitmapLoader.value as SourceFactory)
            )
        }
        getPlayer().z(queueNavigator)
        (getPlayer() as android.support.v4.media.i_2).m0(currentIndex, 10, startMs, false)
    }

    /**
     * Indexes past the metadata list do nothing. With no playlist yet, it is loaded first;
     * otherwise the chapter after the current media id is loaded. The last chapter, or an id not
     * in the playlist, stops here.
     */
    fun skipToNextChapter(index: Int) {
        if (index >= mediaMetadataList.size) {
            return
        }
        val playlist = playlistChapterIds
        if (playlist.isEmpty()) {
            val s1 = bookAudioDataProvider
            val bookIdVar: Int = bookId
            val sharedPreferences: SharedPreferences = com.facebook.appevents.k.c_4
            s1.loadPlaylist(bookIdVar, sharedPreferences.getInt("player_voice", 1),
                androidx.compose.runtime.snapshots.p_2(index, 4, this)
            )
        } else {
            val metadataList = mediaMetadataList
            val mediaId = metadataList[index].f("android.media.metadata.MEDIA_ID")
            // The media id must be numeric; other text throws here.
            val id = mediaId?.toInt()

            val position = playlist.indexOf(id)
            playlist.size
            if (position != -1) {
                if (position < playlist.size - 1) {
                    val s1 = bookAudioDataProvider
                    val bookIdVar: Int = bookId
                    val chapter: Int = playlist[position + 1]
                    val sharedPreferences: SharedPreferences = com.facebook.appevents.k.c_4
                    s1.loadChapter(bookIdVar, chapter, sharedPreferences.getInt("player_voice", 1),
                        0, ServiceEventHandler(this, 0)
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
     * Order matters here: the delegate and player come first, then the session and token, then the
     * notification using that token, then the connector, and last the data subscriptions and audio
     * focus.
     */
    override fun onCreate() {
        initService()
        currentPlayer = getPlayer()
        val sessionActivityPendingIntent =
            packageManager?.getLaunchIntentForPackage(packageName)?.let { sessionIntent ->
                sessionIntent.setPackage(packageName)
                // From API 31 a pending intent must state its mutability, so the mutable flag is
                // added there only.
                val flags = if (Build.VERSION.SDK_INT >= 31)
                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                else
                    PendingIntent.FLAG_UPDATE_CURRENT
                PushAutoTrackHelper.hookIntentGetActivity(this, 0, sessionIntent, flags)
                PendingIntent.getActivity(this,
                    0,
                    sessionIntent,
                    flags).also { pendingIntent ->
                    PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, this, 0, sessionIntent, flags)
                }

            }
        val session = z(this)
        val sessionImpl = session.b as t_2
        sessionImpl.a.setSessionActivity(sessionActivityPendingIntent)
        sessionImpl.a.setActive(true)
        val activeListeners = (session.d as ArrayList<*>).iterator()
        // The listener list is expected to be empty; any entry throws.
        if (activeListeners.hasNext()) {
            throw Outlines.castFailure(activeListeners)
        }
        // Initial state is none, with the actions mask 516 enabled.
        session.A(PlaybackStateCompat(0, 0L, 0L, 0.0f, 516L, 0, null, 0L, ArrayList(), -1L, null))
        mediaSession = session

        val token = sessionImpl.c ?: throw IllegalArgumentException("Session token may not be null")
        // The token may be set only once; a second set throws.
        if (sessionToken != null) {
            throw IllegalStateException("The session token has already been set")
        }
        sessionToken = token
        val delegate = serviceDelegate
        (delegate.service as ReaderAudioService).callbackHolder.b(SessionTask(9, delegate, token))

        val controllerToken = (mediaSession.b as t_2).c
        notificationManager = AudioNotificationController(
            this,
            controllerToken,
            group.deny.highlight.ThemeCheckListener(this, 2)
        )

        mediaSessionConnector = SessionConnector(mediaSession)
        mediaSessionConnector.invalidatePlaybackState()

        val connector = mediaSessionConnector
        val preparerReceivers = connector.commandReceivers
        val playbackPreparer = PlaybackCallback(this)
        val oldPreparer = connector.playbackPreparer
        // Swap in the preparer only when it differs, and keep it in the command receivers only
        // once, then refresh the playback state.
        if (oldPreparer !== playbackPreparer) {
            if (oldPreparer != null) {
                preparerReceivers.remove(oldPreparer)
            }
            connector.playbackPreparer = playbackPreparer
            if (!preparerReceivers.contains(playbackPreparer)) {
                preparerReceivers.add(playbackPreparer)
            }
            connector.invalidatePlaybackState()
        }

        val navigatorReceivers = connector.commandReceivers
        val sessionQueueNavigator = SessionCallback(this, mediaSession)
        val oldNavigator = connector.queueNavigator
        if (oldNavigator !== sessionQueueNavigator) {
            if (oldNavigator != null) {
                navigatorReceivers.remove(oldNavigator)
            }
            connector.queueNavigator = sessionQueueNavigator
            if (!navigatorReceivers.contains(sessionQueueNavigator)) {
                navigatorReceivers.add(sessionQueueNavigator)
            }
        }

        val player = currentPlayer
        val componentListener = connector.componentListener
        // The player must use the connector's looper, because the connector handles player
        // callbacks on that thread.
        Assertions.checkArgument(player.t() == connector.looper)
        connector.player?.p(componentListener)
        connector.player = player
        player.C(componentListener)
        connector.invalidatePlaybackState()
        connector.invalidateQueue()

        notificationManager.setPlayer(player = currentPlayer)

        bookAudioDataProvider = BookAudioDataProvider.getInstance()
        val chapterEvents = bookAudioDataProvider.chapterEvents
        // Chapter and state events are observed on the main thread, and both subscriptions are
        // held in the disposables so that destroy ends them.
        val chapterObservable = Outlines.asObservable(chapterEvents, chapterEvents).a(MainSchedulers.mainThread())
        val chapterConsumer = ConsumerAdapter(ServiceEventHandler(this, 2), 19)
        disposables.b(io.reactivex.internal.operators.observable.j(chapterObservable, chapterConsumer, 0).b())
        val stateEvents = bookAudioDataProvider.stateEvents
        val stateObservable = Outlines.asObservable(stateEvents, stateEvents).a(MainSchedulers.mainThread())
        val stateConsumer = ConsumerAdapter(ServiceEventHandler(this, 3), 20)
        disposables.b(io.reactivex.internal.operators.observable.j(stateObservable, stateConsumer, 0).b())
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Asks for transient focus that others may duck under, on the music stream.
        audioManager.requestAudioFocus(audioFocusListener.value as AudioManager.OnAudioFocusChangeListener,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // Playback stops when the task is swiped away, but the service is not stopped here.
        currentPlayer.stop()
    }

    override fun onDestroy() {
        // The session callback is cleared first so that no callback reaches the service while it
        // is torn down.
        clearSessionCallback()
        val sessionImpl = mediaSession.b as t_2
        sessionImpl.a.setActive(false)
        val activeListeners = (mediaSession.d as ArrayList<*>).iterator()
        if (activeListeners.hasNext()) {
            throw Outlines.castFailure(activeListeners)
        }
        val frameworkSession = sessionImpl.a
        sessionImpl.e.kill()

        // On API 27 only, pending messages on the framework session's private callback handler are
        // removed by reflection before the callback is unset; any failure is ignored.
        if (Build.VERSION.SDK_INT == 27) {
            try {
                val callbackFieldInstance = frameworkSession.javaClass.getDeclaredField("mCallback")
                callbackFieldInstance.isAccessible = true
                val handler = callbackFieldInstance.get(frameworkSession) as Handler?
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null)
                }
            } catch (e: Exception) {
            }
        }
        frameworkSession.setCallback(null)
        sessionImpl.b.a.set(null)
        frameworkSession.release()
        disposables.e()

        // The listener is removed before release so a released player sends no events to the
        // service.
        getPlayer().p(playerListener)
        getPlayer().release()
        bookAudioDataProvider.disposables.e()
        audioManager.abandonAudioFocus(audioFocusListener.value as AudioManager.OnAudioFocusChangeListener)
    }
}
