/*
 * Turns a ReaderAudioServiceConnection's playback state, now-playing metadata and loading flag
 * into observable holders for a reader's audio controls: icons, chapter info, position, duration
 * and loading. A metadata update stores the item and calls loadChapter for its media id.
 * chapterCache and timeLineCache, keyed "bookId:chapterId", let findParagraphIndex,
 * getChapterProgress and buildChapterItem map between playback positions and paragraphs.
 * progressUpdater reposts itself on a main-looper Handler while isProgressUpdating is set, and
 * stateObserver switches that flag. b() releases subscriptions, caches, the media browser and the
 * observers.
 */
package net.lorrefen.freenovel.app.reader.audio

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.collection.LruCache

import d2.a.b.l.store

import io.reactivex.subjects.PublishSubject

import java.util.ArrayList

import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.reader.audio.model.ChapterAudioItem
import net.lorrefen.freenovel.app.reader.audio.model.PlaybackState

import l.a.a.a.a.w2.h.EMPTY_PLAYBACK_STATE
import l.a.a.a.a.w2.h.NOTHING_PLAYING
import l.a.a.a.a.w2.h.ReaderAudioServiceConnection
import l.a.a.a.a.w2.i.AudioMetadata

import y1.r.a0
import y1.r.k0
import y1.r.m0
import y1.r.z

import z1.g.d.t.toDurationInt
import z1.g.d.t.toPlaybackState
import z1.k.b.AudioDataRepository
import z1.k.c.a.ChapterAudio
import z1.k.c.b.AudioRepository

/**
 * 畅听View Model
 */
class ReaderAudioViewModel(
    val bookId: Int,
    var paragraphIndex: Int,
    val serviceConnection: ReaderAudioServiceConnection,
    val repository: AudioRepository
) : k0() {
    /**
     * Last state seen by playbackStateObserver, never null: a null update is stored as
     * EMPTY_PLAYBACK_STATE. progressUpdater reads it on every tick.
     */
    var playbackState: PlaybackStateCompat =
        EMPTY_PLAYBACK_STATE
    var currentMetadata: MediaMetadataCompat? = null
    /**
     * Stays -1 until updateState sees metadata with a media id and a non-zero duration; that id is
     * then parsed as the chapter id.
     */
    var currentChapterId: Int = -1
    /**
     * Gate for the progress loop: progressUpdater reposts itself only while this is true, and
     * stateObserver and b() clear it.
     */
    var isProgressUpdating = true
    val handler = Handler(Looper.getMainLooper())
    val positionLive = z<Long>().apply {
        j(0L)
    }

    /**
     * Six speeds in ascending order, with 1.0 at index 2.
     */
    val playbackSpeed by lazy {
        1.0f.let { listOf(0.5f, 0.75f, it, 1.25f, 1.5f, 2f) }
    }

    // 播放时长
    val durationLive = z<Long>().apply { j(0L) }

    // 当前章节信息
    val chapterAudioLive = z<AudioMetadata>()
    val playIconRes = z<Int>().apply { j(R.drawable.ic_player_play) }
    val controllerIconRes =
        z<Int>().apply { j(R.drawable.ic_player_controller_play) }
    val playbackStateLive =
        z<PlaybackState>().apply { j(PlaybackState.STATE_NONE) }
    val childrenCallback = ChildrenCallback()
    val disposables = e2.a.a0.a()
    val unlockedChapterIds = z<List<Int>>().apply { j(ArrayList()) }
    // 是否能播放
    val canPlayLive = z<Boolean>().apply { j(false) }
    /**
     * Up to five chapters' audio detail, keyed "bookId:chapterId", for example "12:340". The
     * timelines read by findParagraphIndex, getChapterProgress and buildChapterItem all come from
     * here.
     */
    val chapterCache = LruCache<String, ChapterAudio>(5)
    /**
     * Per-segment lengths stored under the same keys as chapterCache. getChapterProgress needs
     * entries in both caches, or it returns 0.
     */
    val timeLineCache = LruCache<String, IntArray>(5)
    val errorSubject = PublishSubject.create<String>()

    val loadingLive = z<Boolean>()

    /**
     * Requests the book's audio info as soon as the model is built. The subscription goes into
     * disposables so that b() can release it.
     */
    init {
        val d = repository.getAudioBook(bookId)
            .m(e2.a.z.b.a.b())
            .g(l.a.a.a.a.w2.a(this))
            .f(l.a.a.a.a.w2.b(this))
            .p()
        disposables.b(d)
    }

    /**
     * Turns n start times into the n - 1 gaps between them. For example, [0, 4000, 9000] gives
     * [4000, 5000], and a single start gives an empty array.
     */
    private fun computeDurations(timeLines: IntArray): IntArray {
        val arr = IntArray(timeLines.size - 1)
        for (i in 1 until timeLines.size) {
            arr[i - 1] = timeLines[i] - timeLines[i - 1]
        }
        return arr
    }

    /**
     * Fetches the chapter's audio from startParagraph on. The result goes to the w2.g handler
     * along with chapterId and startParagraph, and the subscription is tracked for b().
     */
    private fun loadChapter(chapterId: Int, startParagraph: Int) {
        val d = repository.getChapterAudio(bookId, chapterId, startParagraph)
            .r(e2.a.g0.a.c)
            .e(
                l.a.a.a.a.w2.g(
                    this,
                    chapterId,
                    startParagraph
                )
            )
            .m()
        disposables.b(d)
    }

    // 刷新状态
    private fun updateState(
        playbackState: PlaybackStateCompat,
        mediaMetadata: MediaMetadataCompat
    ) {
        val mediaId = mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
        val albumArtUri = mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI)
        val title = mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE)
        val subtitle = mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE)
        val duration = mediaMetadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
        "updateState: mediaMetadata.albumArtUri-->${albumArtUri?.let { Uri.parse(it) }}"
        // 有值更新，可以播放
        if (duration != 0L && mediaId != null) {
            // Reached only with a media id and a non-zero duration; otherwise chapterAudioLive and
            // currentChapterId keep their last values. The id must be numeric, because it is read
            // as the chapter id.
            currentChapterId = mediaId.toInt()
            val audio = AudioMetadata(
                mediaId,
                albumArtUri?.let { Uri.parse(it) },
                title?.trim(),
                subtitle?.trim(),
                mediaMetadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION),
                mediaMetadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION).toDurationInt()
            )
            chapterAudioLive.j(audio)
        }
        // The converted state is set only when it differs from the held one.
        val newState = playbackState.toPlaybackState()
        if (newState != playbackStateLive.d()) {
            playbackStateLive.j(newState)
        }
        // Both icon pairs switch together: the pause drawables while c is STATE_PLAYING or
        // STATE_BUFFERING, and the play drawables for any other value.
        val play =
            if (playbackState.c == PlaybackStateCompat.STATE_PLAYING || playbackState.c == PlaybackStateCompat.STATE_BUFFERING) R.drawable.ic_player_pause else R.drawable.ic_player_play
        playIconRes.j(play)
        val controllerIcon =
            if (playbackState.c == PlaybackStateCompat.STATE_PLAYING || playbackState.c == PlaybackStateCompat.STATE_BUFFERING) R.drawable.ic_player_controller_pause else R.drawable.ic_player_controller_play
        controllerIconRes.j(controllerIcon)
    }

    override fun b() {
        disposables.e()
        chapterCache.evictAll()
        timeLineCache.evictAll()
        // A null isConnected value counts as connected. Only an explicit false skips the transport
        // call, the unsubscribe and the disconnect.
        if (serviceConnection.isConnected.d() != false) {
            if (serviceConnection.mediaController != null) {
                serviceConnection.transportControls.g()
            }
            serviceConnection.mediaBrowser.unsubscribe("media_root_id", childrenCallback)
            serviceConnection.mediaBrowser.disconnect()
        }
        // Runs whatever the connection state, so the three observer fields are always handed to k.
        serviceConnection.playbackState.k(playbackStateObserver)
        serviceConnection.nowPlaying.k(metadataObserver)
        serviceConnection.loading.k(loadingObserver)
        isProgressUpdating = false
    }

    /**
     * True once playbackStateLive holds anything but STATE_NONE. Before that, canPlayLive must be
     * true and chapterId must be in unlockedChapterIds. With unlocked [3, 7], chapter 7 gives true
     * and chapter 5 gives false; a null flag or list gives false.
     */
    fun isPlayable(chapterId: Int): Boolean {
        val isReady = playbackStateLive.d() != PlaybackState.STATE_NONE
        if (!isReady) {
            if (canPlayLive.d() == true) {
                if (unlockedChapterIds.d()?.contains(chapterId) != true) {
                    return false
                }
            } else {
                return false
            }
        }
        return true
    }

    /**
     * Returns null when chapterCache has no entry for the key. The key uses the bookId argument,
     * not the model's own bookId.
     */
    fun buildChapterItem(bookId: Int, chapterId: Int, paragraphIndex: Int) =
        chapterCache["$bookId:$chapterId"].let {
            // With timelines [0, 4000, 9000] and paragraph 2, startPosition is 9000. It is 0 when
            // the chapter or its timelines are missing.
            val current = it?.detail?.timeLines?.get(paragraphIndex) ?: 0
            chapterCache["$bookId:$chapterId"]?.let { b ->
                val item = ChapterAudioItem(
                    b.detail.chapterId,
                    b.detail.chapterNumber,
                    b.detail.chapterTitle,
                    b.detail.bookTitle.toString(),
                    b.detail.duration.toDurationInt(),
                    b.detail.speaker?.pid ?: "",
                    chapterId = chapterId
                )
                item.startPosition = current
                item
            }
        }

    /**
     * Returns the last paragraph whose start is at or before current, e.g. [0, 4000, 9000] with
     * 5000 gives 1. At or past the last start it returns the last index; with nothing cached, 0.
     */
    fun findParagraphIndex(bookId: Int, chapterId: Int, current: Int): Int {
        val timeLineArray = chapterCache["$bookId:$chapterId"].let { it?.detail?.timeLines }
        "getChapterParagraphIndex: timeLineArray-->$timeLineArray"
        if (timeLineArray == null) {
            return 0
        }
        var ind = 0
        for ((index, time) in timeLineArray.withIndex()) {
            // If the first start is already past current, this gives index -1, which is clamped to
            // 0, so positions before the first paragraph map to paragraph 0.
            if (time > current) {
                ind = index - 1
                return ind.coerceAtLeast(0)
            }
        }
        return timeLineArray.lastIndex.coerceAtLeast(0)
    }

    /**
     * Returns the segment index plus the fraction of that segment played. With timelines [0, 4000,
     * 9000], lengths [4000, 5000] and current 6000, segment 1 is found: 5000 - (9000 - 6000) =
     * 2000 played, giving 1 + 2000 / 5000 = 1.4.
     */
    fun getChapterProgress(bookId: Int, chapterId: Int, current: Int): Float {
        val bookItem = chapterCache["$bookId:$chapterId"]
        val durations = timeLineCache["$bookId:$chapterId"]
        val timeLineArray = bookItem?.detail?.timeLines
        "getChapterParagraphIndex: timeLineArray-->$timeLineArray"
        if (timeLineArray != null && durations != null) {
            // current is clamped to [first start, last start - 1]. So 9500 becomes 8999, which
            // counts as the end of segment 1 and gives 1.9998.
            val curr = if (current < timeLineArray[0]) {
                0
            } else {
                if (current >= timeLineArray[timeLineArray.size - 1]) {
                    timeLineArray[timeLineArray.size - 1] - 1
                } else {
                    current
                }
            }
            var ind = 0
            for ((index, time) in timeLineArray.withIndex()) {
                if (time > curr) {
                    ind = index - 1
                    // 进度值，加上上一个进度，根据差值除以总长比例得到
                    var indexRaw = ind.coerceAtLeast(0)
                    var durationRaw = durations[indexRaw]
                    // Segments shorter than 1000 report index + 0.99 instead of a computed
                    // fraction.
                    if (durationRaw < 1000) {
                        return indexRaw + .99f
                    }
                    val end = time
                    val realCurr = durationRaw - (end - curr)
                    return indexRaw + realCurr * 1f / durationRaw
                }
            }
        }
        return 0f
    }

    /**
     * If the service's c is STATE_PLAYING or STATE_BUFFERING, it calls controller.b(). If c is
     * STATE_PAUSED, it calls controller.c() when the action bits allow. With any other state or
     * none, it passes item.mediaId and a Bundle holding item under "action_play_media_item" to
     * controller.d.
     */
    fun playOrResume(item: ChapterAudioItem) {
        val metadata = serviceConnection.nowPlaying.d()
        val controller = serviceConnection.transportControls
        val isPlaying = serviceConnection.playbackState.d()?.c == PlaybackStateCompat.STATE_PLAYING ||
            serviceConnection.playbackState.d()?.c == PlaybackStateCompat.STATE_BUFFERING ||
            serviceConnection.playbackState.d()?.c == PlaybackStateCompat.STATE_PAUSED
        if (isPlaying) {
            serviceConnection.playbackState.d()?.also {
                val isPaused =
                    it.c == PlaybackStateCompat.STATE_PLAYING ||
                        it.c == PlaybackStateCompat.STATE_BUFFERING
                // Despite its name, isPaused is true while playing or buffering.
                if (isPaused) {
                    controller.b()
                } else {
                    // This branch is reached only when c is STATE_PAUSED, so ACTION_PLAY_PAUSE in
                    // u is enough on its own, as is ACTION_PLAY.
                    if (it.u and PlaybackStateCompat.ACTION_PLAY != 0L ||
                        (it.u and PlaybackStateCompat.ACTION_PLAY_PAUSE != 0L && it.c == PlaybackStateCompat.STATE_PAUSED)
                    ) {
                        controller.c()
                    }
                }
            }
        } else {
            val f = Bundle()
            f.putParcelable("action_play_media_item", item)
            controller.d(item.mediaId, f)
        }
    }

    /**
     * Uses the same checks and controller calls as the first branch of playOrResume. When nothing
     * is playing, buffering or paused, it starts nothing and emits "Player illegal state" on
     * errorSubject.
     */
    fun togglePlayback() {
        val metadata = serviceConnection.nowPlaying.d()
        val controller = serviceConnection.transportControls

        metadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
        val isPlaying = serviceConnection.playbackState.d()?.c == PlaybackStateCompat.STATE_PLAYING ||
            serviceConnection.playbackState.d()?.c == PlaybackStateCompat.STATE_BUFFERING ||
            serviceConnection.playbackState.d()?.c == PlaybackStateCompat.STATE_PAUSED
        if (isPlaying) {
            serviceConnection.playbackState.d()?.also {
                val isPaused =
                    it.c == PlaybackStateCompat.STATE_PLAYING ||
                        it.c == PlaybackStateCompat.STATE_BUFFERING
                if (isPaused) {
                    controller.b()
                } else {
                    if (it.u and PlaybackStateCompat.ACTION_PLAY != 0L ||
                        (it.u and PlaybackStateCompat.ACTION_PLAY_PAUSE != 0L && it.c == PlaybackStateCompat.STATE_PAUSED)
                    ) {
                        controller.c()
                    }
                }
            }
        } else {
            errorSubject.onNext("Player illegal state")
        }
    }

    /**
     * Pairs the stored state with the connection's current metadata, or with NOTHING_PLAYING when
     * there is none, so updateState always receives two non-null values.
     */
    val playbackStateObserver: a0<PlaybackStateCompat> =
        object : a0<PlaybackStateCompat> {
            override fun a(it: PlaybackStateCompat?) {
                playbackState = it ?: EMPTY_PLAYBACK_STATE
                val mediaMetadata =
                    serviceConnection.nowPlaying.d() ?: NOTHING_PLAYING
                updateState(playbackState, mediaMetadata)
            }
        }
    /**
     * While c is STATE_PLAYING, the position is d plus the time since K0 scaled by t. For example,
     * d = 2000, 500 elapsed and t = 1.5 give 2750. In any other state, the position is d.
     */
    val progressUpdater = Runnable {
        val state = playbackState
        var position = if (state.c == PlaybackStateCompat.STATE_PLAYING) {
            val timeDelta = SystemClock.elapsedRealtime() - state.K0
            (state.d + timeDelta.toFloat() *
                state.t).toLong()
        } else {
            state.d
        }
        // Both holders are set only on change, because this runs every 100 ms on the main thread.
        if (positionLive.d() != position) {
            positionLive.j(position)
        }
        var duration = state.q
        if (durationLive.d() != duration) {
            durationLive.j(duration)
        }
        // Once isProgressUpdating is false, the loop ends after this tick without posting again.
        if (isProgressUpdating) {
            handler.postDelayed(progressUpdater, 100)
        }
    }
    /**
     * STATE_NONE and STATE_PAUSED stop the loop. Any other state first clears everything pending
     * on handler and then posts one fresh tick, so repeated updates restart the loop rather than
     * add another one.
     */
    val stateObserver: a0<net.lorrefen.freenovel.app.reader.audio.model.PlaybackState> =
        a0 {
            if (it == net.lorrefen.freenovel.app.reader.audio.model.PlaybackState.STATE_NONE || it ==
                net.lorrefen.freenovel.app.reader.audio.model.PlaybackState.STATE_PAUSED
            ) {
                isProgressUpdating = false
            } else {
                isProgressUpdating = true
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed(progressUpdater, 100)
            }
        }
    /**
     * For metadata with a non-empty media id, currentMetadata takes the new value when it is unset
     * or its id differs. loadChapter then runs for that id from paragraphIndex even when the id is
     * unchanged. updateState runs for every update.
     */
    val metadataObserver: a0<MediaMetadataCompat> = object : a0<MediaMetadataCompat> {
        override fun a(it: MediaMetadataCompat?) {
            val mediaMetadata = it!!
            val id = mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
            if (!id.isNullOrEmpty()) {
                if (currentMetadata != null) {
                    if (currentMetadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) == mediaMetadata.getString(
                            MediaMetadataCompat.METADATA_KEY_MEDIA_ID
                        )
                    ) {
                    } else {
                        currentMetadata = mediaMetadata
                    }
                    // 更新播放章节
                    loadChapter(mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)?.toInt() ?: 0, paragraphIndex)
                } else {
                    currentMetadata = mediaMetadata
                    // 加载片段信息
                    loadChapter(mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)?.toInt() ?: 0, paragraphIndex)
                }
            }
            updateState(playbackState, mediaMetadata)
        }
    }
    val loadingObserver: a0<Boolean> = object : a0<Boolean> {
        override fun a(isLoading: Boolean?) {
            loadingLive.j(isLoading)
        }
    }

    /**
     * onChildrenLoaded ignores the children. The instance is the callback that b() unsubscribes
     * from "media_root_id".
     */
    class ChildrenCallback : MediaBrowserCompat.SubscriptionCallback() {
        override fun onChildrenLoaded(
            parentId: String,
            children: List<MediaBrowserCompat.MediaItem>
        ) {
        }
    }

    /**
     * Builds the model from the given bookId, paragraphIndex and serviceConnection, plus an
     * AudioDataRepository over store.
     */
    class Factory(
        val bookId: Int,
        var paragraphIndex: Int,
        val serviceConnection: ReaderAudioServiceConnection
    ) :
        m0.b {
        override fun <T : k0> a(modelClass: Class<T>): T {
            // A requested class that ReaderAudioViewModel can't be assigned to is rejected with
            // IllegalStateException. Otherwise the new model is cast to the requested type.
            if (!modelClass.isAssignableFrom(ReaderAudioViewModel::class.java)) {
                throw IllegalStateException("not a valid class")
            }
            return ReaderAudioViewModel(
                bookId,
                paragraphIndex,
                serviceConnection,
                AudioDataRepository(store)
            ) as T
        }
    }

    companion object
}
