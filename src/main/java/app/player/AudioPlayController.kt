package app.player

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.collection.LruCache
import androidx.lifecycle.t1_2
import androidx.lifecycle.w0_2
import app.audio.BookAudioDataProvider
import app.audio.session.MediaSessionDefaults
import app.audio.session.PlaybackSession
import app.dispatch.DispatchingConsumer
import app.dispatch.ErrorHandler
import app.model.AudioRecommend
import app.model.BookAudioSupport
import app.model.ChapterAudioInfo
import app.repository.BookRepository
import app.repository.ModelMapper2
import app.repository.ModelMapper3
import config.AppConfig
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import lj.BookApi
import mapper.AudioMapper
import net.lorrefen.freenovel.app.audio.model.ChapterAudioItem
import net.lorrefen.freenovel.app.audio.model.PlaybackState
import resource.LoadLoading
import resource.Resource
import schedulers.AppSchedulers

/**
 * The audio player page's view model over the shared [PlaybackSession]: checks that the book has
 * audio, loads its chapter list and the chapter audio (5 kept in [audioInfoCache]), hands a chapter
 * to the service and follows the session's state. The callbacks live in PlaylistHandler,
 * PlaybackResultHandler, PlaylistStoreAction, PlayerErrorHandler and PlayerLiveDataObserver.
 */
class AudioPlayController(
    @JvmField var bookId: Int,
    /** The chapter the page was opened on; played first when [shouldResume] is set. */
    @JvmField val lastChapterId: Int,
    @JvmField var audioType: Int,
    @JvmField val session: PlaybackSession,
    @JvmField val bookRepository: BookRepository,
    @JvmField val shouldResume: Boolean
) : t1_2() {

    @JvmField var chapterId = lastChapterId
    @JvmField val playlist = arrayListOf<Int>()
    @JvmField val audioInfoCache = LruCache<String, ChapterAudioInfo>(5)
    @JvmField val audioInfoState = BehaviorSubject.create<Resource<ChapterAudioInfo>>()
    @JvmField val recommendState = BehaviorSubject.create<Resource<AudioRecommend>>()
    @JvmField val messageSubject = PublishSubject.create<String>()
    @JvmField val disposables = io.reactivex.disposables.CompositeDisposable()

    @JvmField var currentMetadata: MediaMetadataCompat? = null
    @JvmField var lastPlaybackState: PlaybackStateCompat = MediaSessionDefaults.EMPTY_PLAYBACK_STATE
    @JvmField val playbackState = w0_2<PlaybackState>().apply { i(PlaybackState.STATE_NONE) }
    @JvmField val positionData = w0_2<Long>().apply { i(0L) }
    @JvmField val connectedFlag = w0_2<Boolean>()
    @JvmField val bufferingFlag = w0_2<Boolean>()
    @JvmField val playingFlag = w0_2<Boolean>()

    @JvmField val progressHandler = Handler(Looper.getMainLooper())
    @JvmField var isProgressRunning = false
    @JvmField val progressRunnable = PositionUpdater(this, 0)

    /** Observers of the session (and of [playbackState]), attached once the book has audio. */
    @JvmField val connectedValue = PlayerLiveDataObserver(this, 0)
    @JvmField val vipTimeoutValue = PlayerLiveDataObserver(this, 1)
    @JvmField val timingTimeoutValue = PlayerLiveDataObserver(this, 2)
    @JvmField val defaultPlaybackState = PlayerLiveDataObserver(this, 3)
    @JvmField val durationValue = PlayerLiveDataObserver(this, 4)
    @JvmField val defaultMetadata = PlayerLiveDataObserver(this, 5)

    init {
        audioInfoState.onNext(Resource(LoadLoading))
        val api = bookRepository.store.remoteApi.b as BookApi
        // the support check, then (PlaylistHandler 0) the chapter list
        val support = io.reactivex.internal.operators.single.f_2(api.checkBookAudio(bookId), DispatchingConsumer(ErrorHandler(1), 2), 1)
            .map { ModelMapper2(23).invoke(it) as BookAudioSupport }
        disposables.add(support.observeOn(AppSchedulers.main())
            .subscribe({ PlaylistHandler(this, bookId, 0).invoke(it) }, { PlayerErrorHandler(this, 4).invoke(it) }))
        // the similar audio books below the player (PlayerErrorHandler 5, its error 6)
        val recommend = io.reactivex.internal.operators.single.f_2(api.getTtsSimilarBooks(bookId, 6), DispatchingConsumer(ErrorHandler(1), 2), 1)
            .map { ModelMapper3(25).invoke(it) as AudioRecommend }
        disposables.add(recommend.subscribe({ PlayerErrorHandler(this, 5).invoke(it) }, { PlayerErrorHandler(this, 6).invoke(it) }))
    }

    /** Observers were attached with observeForever, so they are removed here. */
    override fun d() {
        disposables.clear()
        audioInfoCache.evictAll()
        session.playbackStateData.removeObserver(defaultPlaybackState)
        session.metadataData.removeObserver(defaultMetadata)
        session.vipTimeout.removeObserver(vipTimeoutValue)
        session.connected.removeObserver(connectedValue)
        session.timingTimeout.removeObserver(timingTimeoutValue)
        playbackState.removeObserver(durationValue)
        progressHandler.removeCallbacksAndMessages(null)
    }

    /** Loads (or takes from the cache, key "chapter:audioType") the chapter's audio and publishes it. */
    fun playChapter(chapterId: Int, bookId: Int) {
        val key = "$chapterId:$audioType"
        val cached = audioInfoCache.get(key)
        if (cached != null) {
            this.chapterId = chapterId
            audioInfoState.onNext(Resource(resource.LoadSuccess, cached))
            return
        }
        disposables.add(bookRepository.fetchPage(bookId, chapterId, audioType)
            .subscribe({ PlaybackResultHandler(this, chapterId, bookId, key).invoke(it) }, { PlayerErrorHandler(this, 0).invoke(it) }))
    }

    /**
     * With media loaded in the service this only toggles play/pause; otherwise the item goes to the
     * service (from the saved position when it is this chapter's).
     */
    fun playAudio(item: ChapterAudioItem) {
        val state = session.playbackStateData.d()
        val controls = session.transportControls2
        if (state != null && (state.state == PlaybackStateCompat.STATE_BUFFERING ||
                    state.state == PlaybackStateCompat.STATE_PLAYING || state.state == PlaybackStateCompat.STATE_PAUSED)) {
            if (state.state != PlaybackStateCompat.STATE_PAUSED) {
                controls.pause()
            } else if ((state.actions and PlaybackStateCompat.ACTION_PLAY) != 0L ||
                (state.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE) != 0L) {
                controls.play()
            }
            return
        }
        val last = com.facebook.appevents.k.audioProgress(AppConfig.userId())
        if (bookId == last.first && chapterId == last.second && item.duration > last.third / 1000) {
            item.startPosition = last.third.toInt()
        }
        BookAudioDataProvider.get().bookId = bookId
        controls.playFromMediaId(item.mediaId, Bundle().apply { putParcelable("action_play_media_item", item) })
    }

    /** Follows the session: the chapter playing and the page's playback state. */
    fun updatePlayback(state: PlaybackStateCompat, metadata: MediaMetadataCompat) {
        val mediaId = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
        if (metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) != 0L && mediaId != null) {
            chapterId = mediaId.toIntOrNull() ?: -1
        }
        val newState = com.google.firebase.b_2.toPlaybackState(state)
        if (newState != playbackState.d()) playbackState.i(newState)
    }
}
