/*
 * Manages an audiobook player screen: it checks whether a book supports audio, loads the book's
 * chapter list and per-chapter audio info, and sends play, pause and chapter-change commands to a
 * connected media service. A support check started at construction registers LiveData observers on
 * the service connection and then loads chapters; chapter loads publish results through
 * resultSubject for the UI. The playback commands read the service's current playback state and
 * either toggle it, ask the service to switch chapter or book, or build a new ChapterAudioItem
 * from cached or fetched info. currentChapterId, chapterIds and the five-entry audio info cache
 * are shared state across all of these paths, and updateFromMediaSession keeps currentChapterId in
 * step with the service's metadata.
 */
package net.lorrefen.freenovel.app.audio.viewmodel

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.collection.LruCache
import androidx.core.net.toUri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.elritix.data.BookRepository
import group.deny.free.data.PlaybackPositionStore
import group.deny.snsauth.PlaybackStateObserver
import injection.Injector
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import iothread.IoSchedulers
import mapper.BookInfoMapper
import media.MediaInfo
import model.ChapterAudioInfo
import model.RecommendBook
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.audio.client.EmptyPlaybackState
import net.lorrefen.freenovel.app.audio.client.ReaderAudioServiceConnection
import net.lorrefen.freenovel.app.audio.model.ChapterAudioItem
import net.lorrefen.freenovel.app.audio.model.PlaybackState
import net.lorrefen.freenovel.app.audio.service.BookAudioDataProvider
import net.lorrefen.freenovel.app.audio.ui.MetadataObserver
import repository.BookDataSource
import resource.Resource
import resource.ResourceState
import scheduler.AppSchedulers
import time.TimeUtils
import util.ErrorUtils
import util.PlaybackStateMapper
import java.util.Objects
import kotlin.text.toIntOrNull
import kotlin.text.trim

/**
 * ViewModel for one book's audio player; bookId and audioType are var, and bookId is reassigned
 * when a chapter fetch succeeds.
 */
class BookAudioViewModel constructor(
    private var bookId: Int,
    private val initialChapterId: Int,
    private var audioType: Int,
    readerAudioServiceConnection: ReaderAudioServiceConnection,
    repository: BookRepository,
    private val autoPlay: Boolean
) : ViewModel() {
    private val audioServiceConnection = readerAudioServiceConnection
    private val repository: BookDataSource = repository
    private var currentMetadata: MediaMetadataCompat? = null
    private val handler = Handler(Looper.getMainLooper())
    private val disposables = CompositeDisposable()
    private var active = true
    private var playbackState: PlaybackStateCompat = EmptyPlaybackState
    private val playbackPosition = MutableLiveData<Long>().apply { value = 0 }
    /**
     * Speed choices as multipliers of normal playback rate, from half speed up to double.
     */
    val playbackSpeed by lazy {
        listOf(0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f)
    }
    private val duration = MutableLiveData<Long>().apply { value = 0 }
    private val currentMedia = MutableLiveData<MediaInfo>()                                          // 当前媒体信息
    private val playIcon = MutableLiveData<Int>().apply { value = R.drawable.ic_player_play }
    /**
     * Playback state as shown to the UI; play paths set it to STATE_BUFFERING before loading and
     * back to STATE_NONE when a fetch fails.
     */
    private val playbackStateLive = MutableLiveData<PlaybackState>().apply {
        value = PlaybackState.STATE_NONE
    }
    /**
     * Chapter ids with audio, in the order the repository returned them; next and previous chapter
     * navigation walks this order.
     */
    private val chapterIds = arrayListOf<Int>()
    /**
     * Chapter audio info keyed as "chapterId:audioType", for example "12:1", holding at most five
     * entries before the least recently used one is evicted.
     */
    private val audioInfoCache = LruCache<String, ChapterAudioInfo>(5)

    private val chapterChangeObserver = ChapterChangeObserver(this)
    private val loadingObserver = LoadingObserver(this)
    private val bufferingObserver = BufferingObserver(this)

    private val isPlaying = MutableLiveData<Boolean>()
    private val isBuffering = MutableLiveData<Boolean>()
    private val isLoading = MutableLiveData<Boolean>()

    /**
     * Starts at Loading, then carries the support error, Empty, or each chapter's audio info; as a
     * BehaviorSubject it replays the latest value to late subscribers.
     */
    private val resultSubject = BehaviorSubject.create<Resource<ChapterAudioInfo>>()
    private val recommendRepository = Injector.recommendRepository()
    private val errorMessages = PublishSubject.create<String>()
    val recommendSubject = BehaviorSubject.create<Resource<RecommendBook>>()
    /**
     * Chapter the screen is on; chapter loads and updateFromMediaSession change it, and the play
     * commands act on it.
     */
    private var currentChapterId = initialChapterId

    /**
     * Property initializers run in textual order, so the observer fields declared below this block
     * are not yet assigned while it runs; the callbacks of the support check use them.
     */
    init {
        resultSubject.onNext(Resource(ResourceState.Loading, null))
        checkBookSupportAudioPlayer(bookId)
        requestRecommendBook()
    }

    private val playbackStateObserver = PlaybackStateObserver(this, 1)
    private val stateObserver = StateObserver(this, 0)
    private val metadataObserver = MetadataObserver(this, 1)
    private val sessionObserver = SessionObserver(this)

    /**
     * Undoes the observeForever registrations made by checkBookSupportAudioPlayer, since observers
     * registered that way are not removed by any lifecycle owner.
     */
    override fun onCleared() {
        disposables.clear()
        audioInfoCache.evictAll()
        audioServiceConnection.playbackStateLiveData.removeObserver(playbackStateObserver)
        audioServiceConnection.metadataLiveData.removeObserver(metadataObserver)
        audioServiceConnection.chapterChangeLiveData.removeObserver(chapterChangeObserver)
        audioServiceConnection.bufferingLiveData.removeObserver(bufferingObserver)
        audioServiceConnection.loadingLiveData.removeObserver(loadingObserver)
        active = false
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * On success, a supported book gets the service observers attached and its chapter list
     * loaded; an unsupported book publishes error -10 instead. Both that case and a failed request
     * stop the service if it is buffering, playing or paused.
     */
    fun checkBookSupportAudioPlayer(bookId: Int) {
        repository.checkBookSupport(bookId).observeOn(AppSchedulers.main())
            .doOnSuccess {
                if (it.supported) {

                    audioServiceConnection.apply {
                        playbackStateLiveData.observeForever(playbackStateObserver)
                        metadataLiveData.observeForever(metadataObserver)
                        this@BookAudioViewModel.playbackStateLive.observeForever(stateObserver)
                        bufferingLiveData.observeForever(bufferingObserver)
                        // Loading and chapter-change flags are reset to false before their
                        // observers attach, so the first value those observers receive is false.
                        loadingLiveData.value = false
                        chapterChangeLiveData.value = false
                        chapterChangeLiveData.observeForever(chapterChangeObserver)
                        loadingLiveData.observeForever(loadingObserver)
                    }

                    getBookChapterAudios(bookId)
                } else {
                    resultSubject.onNext(
                        Resource(ResourceState.Error(-10, "This book not supported audio"), null)
                    )
                    val state = audioServiceConnection.playbackStateLiveData.value
                    if (state != null && (state.state == PlaybackStateCompat.STATE_BUFFERING
                                || state.state == PlaybackStateCompat.STATE_PLAYING
                                || state.state == PlaybackStateCompat.STATE_PAUSED)
                    ) {
                        audioServiceConnection.transportControls().stop()
                    }
                }
            }
            .doOnError {
                val apiError = ErrorUtils.toApiError(it)
                resultSubject.onNext(Resource(ResourceState.Error(apiError.code, apiError.desc), null))
                val state = audioServiceConnection.playbackStateLiveData.value
                if (state != null && (state.state == PlaybackStateCompat.STATE_BUFFERING
                            || state.state == PlaybackStateCompat.STATE_PLAYING
                            || state.state == PlaybackStateCompat.STATE_PAUSED)
                ) {
                    audioServiceConnection.transportControls().stop()
                }
            }
            .subscribe().let(disposables::add)
    }

    /**
     * An empty id list publishes Empty. Otherwise the list is replaced and one chapter is picked.
     * For example, with ids [5, 6, 7] and the service playing chapter 6 without autoPlay, chapter
     * 6 is kept. With autoPlay and initialChapterId 7, chapter 7 is chosen. In any other case
     * currentChapterId is used if listed, else 5.
     */
    private fun getBookChapterAudios(bookId: Int) {
        val audioList = repository.getBookChapterAudios(bookId, audioType)
            .observeOn(AppSchedulers.main())
            .doOnSuccess { chapters ->
                when (chapters.chapterIds.isEmpty()) {
                    true -> resultSubject.onNext(Resource(ResourceState.Empty, null))
                    false -> {
                        chapterIds.clear()
                        chapterIds.addAll(chapters.chapterIds)
                        val currentMetadata = audioServiceConnection.metadataLiveData.value
                        val isPlaying = audioServiceConnection.playbackStateLiveData.value.let {
                            it != null && (it.state == PlaybackStateCompat.STATE_PLAYING
                                    || it.state == PlaybackStateCompat.STATE_PAUSED
                                    || it.state == PlaybackStateCompat.STATE_BUFFERING)
                        }
                        // A missing or non-numeric media id becomes 0, which only matches if 0 is
                        // itself one of the chapter ids.
                        val chapterId =
                            currentMetadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)?.toIntOrNull()
                                ?: 0
                        // Keep the chapter the service is already playing unless auto play was requested
                        if (isPlaying && chapterIds.contains(chapterId) && !autoPlay) {
                            getChapterAudioInfo(chapterId, bookId)
                        } else if (autoPlay && chapterIds.contains(initialChapterId)) {
                            getChapterAudioInfo(
                                initialChapterId,
                                bookId
                            )
                        } else {
                            getChapterAudioInfo(
                                (if (chapterIds.contains(currentChapterId)) currentChapterId else chapterIds[0]),
                                bookId
                            )
                        }

                    }
                }
            }
            .doOnError { error ->
                val apiError = ErrorUtils.toApiError(error)
                resultSubject.onNext(Resource(ResourceState.Error(apiError.code, apiError.desc), null))
            }
            .subscribe()
        disposables.add(audioList)
    }

    /**
     * A cache hit switches currentChapterId and republishes at once. A miss fetches the info and
     * only moves currentChapterId and bookId on success, so a failed fetch leaves the previous
     * chapter current and publishes an error.
     */
    fun getChapterAudioInfo(chapterId: Int, bookId: Int) {
        val key: String = "$chapterId:$audioType"
        val cachedInfo = audioInfoCache.get(key)
        if (cachedInfo == null) {
            repository.getChapterAudioInfo(bookId, chapterId, audioType)
                .doOnSuccess { info ->
                    currentChapterId = chapterId
                    this.bookId = bookId
                    audioInfoCache.put(key, info)
                    resultSubject.onNext(Resource(ResourceState.Success, info))
                }
                .doOnError { error ->
                    val apiError = ErrorUtils.toApiError(error)
                    resultSubject.onNext(Resource(ResourceState.Error(apiError.code, apiError.desc), null))
                }
                .subscribe().also {
                    disposables.add(it)
                }
        } else {
            currentChapterId = chapterId
            resultSubject.onNext(Resource(ResourceState.Success, cachedInfo))
        }
    }

    /**
     * Index must be a valid position that is not the last: with ids [10, 20, 30], chapter 20
     * (index 1) has a next chapter, chapter 30 (index 2) does not, and an unlisted chapter (index
     * -1) does not.
     */
    fun hasNextChapter(): Boolean {
        val indexOf = chapterIds.indexOf(currentChapterId)
        return indexOf in 0 until (chapterIds.size - 1)
    }

    fun hasPreviousChapter(): Boolean {
        val indexOf = chapterIds.indexOf(currentChapterId)
        // False both for the first chapter and for a currentChapterId that is not in the list.
        return indexOf > 0
    }

    /**
     * When the service already holds a session (playing, paused or buffering), this only toggles
     * it and ignores audioItem. Otherwise it starts audioItem, restoring the user's saved position
     * first if one applies.
     */
    fun playAudioItem(audioItem: ChapterAudioItem) {
        val transportControls = audioServiceConnection.transportControls()
        val isPlaying = audioServiceConnection.playbackStateLiveData.value.let {
            it != null && (it.state == PlaybackStateCompat.STATE_PLAYING
                    || it.state == PlaybackStateCompat.STATE_PAUSED
                    || it.state == PlaybackStateCompat.STATE_BUFFERING)
        }

        if (isPlaying) {
            val stateLive = audioServiceConnection.playbackStateLiveData.value

            if (stateLive != null) {
                val pbState = stateLive.state
                if (pbState == PlaybackStateCompat.STATE_PLAYING ||
                    pbState == PlaybackStateCompat.STATE_BUFFERING
                ) {
                    // Buffering counts as playing here, so a tap while buffering pauses.
                    transportControls.pause()
                } else if ((stateLive.actions and PlaybackStateCompat.ACTION_PLAY) != 0L ||
                    ((stateLive.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE) != 0L &&
                            pbState == PlaybackStateCompat.STATE_PAUSED)
                ) {
                    // Resumes only if the session advertises ACTION_PLAY, or advertises
                    // ACTION_PLAY_PAUSE while paused; otherwise the tap does nothing.
                    transportControls.play()
                }
            }
        } else {
            val userId = Injector.userId()
            // The stored record is read as a triple of book id, chapter id and position.
            val lastBookId = PlaybackPositionStore.lastPlayback(userId).first
            val lastChapterId = PlaybackPositionStore.lastPlayback(userId).second
            val lastPosition = PlaybackPositionStore.lastPlayback(userId).third
            // Resume from the saved position when it belongs to this chapter
            if (bookId == lastBookId && currentChapterId == lastChapterId
                && audioItem.duration > TimeUtils.millisToSeconds(lastPosition)
            ) {
                // The saved position is used only when it belongs to this book and chapter and the
                // item's duration exceeds it after TimeUtils.millisToSeconds conversion, so a
                // position at or past the end is dropped and play starts from the item's default.
                audioItem.startPosition = lastPosition.toInt()
            }
            // Sets the provider's bookId to this book before playback is requested.
            BookAudioDataProvider.get().apply {
                this.bookId = this@BookAudioViewModel.bookId

            }
            // The item travels in a Bundle under the key "action_play_media_item", along with its
            // mediaId.
            transportControls.a(
                Bundle(0).also {
                    it.putParcelable(
                        "action_play_media_item",
                        audioItem
                    )
                },
                audioItem.mediaId
            )
        }
    }

    /**
     * Only loads the next chapter's info; the hasNextChapter guard makes index + 1 a valid
     * position. Playback itself is started separately.
     */
    fun playNextChapter() {
        if (hasNextChapter()) {
            val nextChapterIndex =
                ErrorUtils.findIndex(chapterIds) { it == currentChapterId } + 1
            val nextChapterId = chapterIds[nextChapterIndex]
            getChapterAudioInfo(nextChapterId, bookId)
        } else {
            // Reported on errorMessages instead of throwing when there is no next chapter or the
            // current one is not listed.
            errorMessages.onNext("Player illegal state")
        }
    }

    /**
     * Same toggle as playAudioItem when a session exists. Otherwise it marks the UI as buffering
     * and plays the current chapter from cached info, or fetches, caches and then plays it.
     */
    fun playOrPausePlayer() {
        val transportControls = audioServiceConnection.transportControls()
        val isPlaying = audioServiceConnection.playbackStateLiveData.value.let {
            it != null && (it.state == PlaybackStateCompat.STATE_PLAYING
                    || it.state == PlaybackStateCompat.STATE_PAUSED
                    || it.state == PlaybackStateCompat.STATE_BUFFERING)
        }

        if (isPlaying) {
            val stateLive = audioServiceConnection.playbackStateLiveData.value

            if (stateLive != null) {
                val pbState = stateLive.state
                if (pbState == PlaybackStateCompat.STATE_PLAYING ||
                    pbState == PlaybackStateCompat.STATE_BUFFERING
                ) {
                    transportControls.pause()
                } else if ((stateLive.actions and PlaybackStateCompat.ACTION_PLAY) != 0L ||
                    ((stateLive.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE) != 0L &&
                            pbState == PlaybackStateCompat.STATE_PAUSED)
                ) {
                    transportControls.play()
                }
            }
        } else {
            playbackStateLive.value = PlaybackState.STATE_BUFFERING
            val key = "$currentChapterId:$audioType"
            if (audioInfoCache.get(key) != null) {
                // The cache is looked up a second time here, so an entry evicted in between is
                // skipped without starting playback.
                audioInfoCache[key]
                    ?.let {
                        playAudioItem(
                            BookInfoMapper.toChapterAudioItem(
                                it,
                                audioType
                            )
                        )
                    }
            } else {
                repository.getChapterAudioInfo(bookId, currentChapterId, audioType)
                    .observeOn(AppSchedulers.main())
                    .doOnSuccess { info ->
                        audioInfoCache.put(key, info)
                        playAudioItem(
                            BookInfoMapper.toChapterAudioItem(
                                info,
                                audioType
                            )
                        )
                    }
                    .doOnError { error ->
                        errorMessages.onNext(ErrorUtils.toApiError(error).desc)
                        // A failed fetch clears the buffering state set above, so the UI does not
                        // stay in a loading state.
                        playbackStateLive.value = PlaybackState.STATE_NONE
                    }
                    .subscribe().also { disposables.add(it) }
            }
        }
    }

    /**
     * Mirror of playNextChapter: the hasPreviousChapter guard makes index - 1 at least 0.
     */
    fun playPreChapter() {
        if (hasPreviousChapter()) {
            val previousChapterIndex =
                ErrorUtils.findIndex(chapterIds) { it == currentChapterId } - 1
            val previousChapterId = chapterIds[previousChapterIndex]
            getChapterAudioInfo(previousChapterId, bookId)
        } else {
            errorMessages.onNext("Player illegal state")
        }
    }

    /**
     * Uses the bookId held at the time of the call; the outcome goes to recommendSubject as either
     * Success or an Error with the API code and description.
     */
    fun requestRecommendBook() {
        recommendRepository.getRecommendBook(bookId, null)
            .doOnSuccess {
                recommendSubject.onNext(Resource(ResourceState.Success, it))
            }
            .doOnError { error ->
                val apiError = ErrorUtils.toApiError(error)
                recommendSubject.onNext(Resource(ResourceState.Error(apiError.code, apiError.desc), null))
            }
            .subscribe().also { disposables.add(it) }
    }

    /**
     * Plays currentChapterId, with several outcomes. If the service already plays the same
     * chapter, it resumes. If the service plays another chapter of this book, it sends
     * ACTION_CHANGE_CHAPTER. If the service plays a chapter outside this book's list, it sends
     * ACTION_CHANGE_BOOK. If there is no session, it starts locally like playOrPausePlayer.
     */
    fun startPlayChapterAudio() {

        // check if list of chapterIds contains current chapterId
        if (!chapterIds.contains(currentChapterId)) {
            errorMessages.onNext("This Chapter not supported Audio")
            return
        }

        val currentMetadata = audioServiceConnection.metadataLiveData.value
        val transportControls = audioServiceConnection.transportControls()
        val isPlaying = audioServiceConnection.playbackStateLiveData.value.let {
            it != null && (it.state == PlaybackStateCompat.STATE_PLAYING
                    || it.state == PlaybackStateCompat.STATE_PAUSED
                    || it.state == PlaybackStateCompat.STATE_BUFFERING)
        }

        val serviceBookId = BookAudioDataProvider.get().bookId
        val serviceChapterId =
            currentMetadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)?.toIntOrNull()
                ?: 0
        val serviceAudioType =
            currentMetadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)?.toIntOrNull()
                ?: 1
        if (isPlaying) {
            // Whether the service is on this book is judged by whether its chapter id appears in
            // this book's chapter list.
            if (chapterIds.contains(serviceChapterId)) {
                if (currentChapterId == serviceChapterId) {
                    val stateLive = audioServiceConnection.playbackStateLiveData.value
                    // Resumes only when the session allows play, using the same rule as the toggle
                    // in playAudioItem.
                    if (stateLive != null && ((stateLive.actions and PlaybackStateCompat.ACTION_PLAY) != 0L ||
                                ((stateLive.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE) != 0L &&
                                        stateLive.state == PlaybackStateCompat.STATE_PAUSED))
                    ) {
                        transportControls.play()
                    }
                } else {
                    // The shared extras Bundle from the connection is reused and its keys
                    // overwritten on each call. The chapter starts at position 0 and plays as soon
                    // as it is ready.
                    audioServiceConnection.mediaBrowser.sendCustomAction(
                        "ACTION_CHANGE_CHAPTER",
                        audioServiceConnection.extras.apply {
                            putInt("extra_book_id", bookId)
                            putInt("extra_chapter_id", currentChapterId)
                            putLong("extra_start_play_position", 0L)
                            putBoolean("extra_play_when_ready", true)
                        },
                        null
                    )
                }
            } else {
                audioServiceConnection.mediaBrowser.sendCustomAction(
                    "ACTION_CHANGE_BOOK",
                    audioServiceConnection.extras.apply {
                        putInt("extra_book_id", this@BookAudioViewModel.bookId)
                        putInt("extra_chapter_id", currentChapterId)
                        putLong("extra_start_play_position", 0L)
                        putBoolean("extra_play_when_ready", true)
                    },
                    null
                )
            }
        } else {
            // No active session: same local start path as in playOrPausePlayer.
            playbackStateLive.value = PlaybackState.STATE_BUFFERING
            val key = "$currentChapterId:$audioType"
            if (audioInfoCache.get(key) != null) {
                audioInfoCache[key]
                    ?.let {
                        playAudioItem(
                            BookInfoMapper.toChapterAudioItem(
                                it,
                                audioType
                            )
                        )
                    }
            } else {
                repository.getChapterAudioInfo(bookId, currentChapterId, audioType)
                    .observeOn(AppSchedulers.main())
                    .doOnSuccess { info ->
                        audioInfoCache.put(key, info)
                        playAudioItem(BookInfoMapper.toChapterAudioItem(info, audioType))

                    }
                    .doOnError { error ->
                        errorMessages.onNext(ErrorUtils.toApiError(error).desc)
                        playbackStateLive.value = PlaybackState.STATE_NONE
                    }
                    .subscribe().also { disposables.add(it) }
            }
        }
    }

    /**
     * Subscribes on the IO scheduler and caches every non-null emission under
     * "chapterID:audioType". Nothing is published to resultSubject, so only later cache lookups
     * see the refreshed info.
     */
    fun updateChapterAudioInfo(chapterID: Int, audioType: Int) {
        val chapterAudioInfo = repository.getChapterAudioInfoFlow(bookId, chapterID, audioType)
            .subscribeOn(IoSchedulers.io)
            .doOnNext { info ->
                Objects.toString(info)
                if (info != null) {
                    audioInfoCache.put("$chapterID:$audioType", info)
                }
            }
            .subscribe()
        disposables.add(chapterAudioInfo)
    }

    fun updateFromMediaSession(
        playbackState: PlaybackStateCompat,
        metadata: MediaMetadataCompat
    ) {
        val mediaId: String? = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
        val duration = metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
        var title: String? = metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE)
        // Metadata with zero duration or no media id leaves currentMedia and currentChapterId
        // untouched; only the state and icon below are updated.
        if (metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) != 0L &&
            metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) != null
        ) {
            // The media id is parsed with toInt, so a non-numeric id throws here instead of
            // falling back to a default.
            val mediaId = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)?.toInt()
            currentChapterId = mediaId ?: -1
            val currentMediaId = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)!!
            val imageUri = metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI)?.let {
                it.toUri()
            }
            val title = metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE)?.trim()
            val chapterTitle =
                metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE)?.trim()
            val duration = metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
            val durationInSeconds =
                TimeUtils.millisToSeconds(metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION))
            currentMedia.value = MediaInfo(
                currentMediaId,
                imageUri,
                title,
                chapterTitle,
                duration,
                durationInSeconds
            )
        }
        // The LiveData is assigned only when the mapped state differs, so repeated session
        // callbacks with the same state do not notify observers again.
        val newState = PlaybackStateMapper.toPlaybackState(playbackState)
        if (newState != playbackStateLive.value) {
            playbackStateLive.value = PlaybackStateMapper.toPlaybackState(playbackState)
        }
        // Buffering shows the pause icon, as playing does, which matches the toggle pausing when
        // buffering.
        playIcon.value = when (playbackState.state) {
            PlaybackStateCompat.STATE_PLAYING, PlaybackStateCompat.STATE_BUFFERING -> R.drawable.ic_player_pause
            else -> R.drawable.ic_player_play
        }
    }

    /**
     * Builds BookAudioViewModel with the repository from Injector; asking it for any class that
     * BookAudioViewModel cannot be assigned to throws IllegalStateException.
     */
    class ViewModelFactory constructor(
        private val bookId: Int,
        private val chapterId: Int,
        private val audioType: Int,
        private val serviceConnection: ReaderAudioServiceConnection,
        private val autoPlay: Boolean
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            if (modelClass.isAssignableFrom(BookAudioViewModel::class.java))
                BookAudioViewModel(
                    bookId,
                    chapterId,
                    audioType,
                    serviceConnection,
                    Injector.bookRepository(),
                    this.autoPlay
                ) as T
            else throw IllegalStateException("not a valid class")

    }

}
