/*
 * Holds shared audio-book state and starts chapter-audio loads from BookRepository. Each load
 * subscribes on AppSchedulers.scheduler() and parks its subscription in one CompositeDisposable,
 * so disposing that container cancels every pending load. Callers reach one instance through
 * get(). The public subjects, flags and subscription fields are shared state read and written from
 * outside this class, for example by the SleepTimerAction that the media-session callback builds
 * over this provider. chapterIds is the ordered list that indexOfChapter and chapterCode search.
 */
package app.audio

import androidx.activity.compose.c_2
import androidx.compose.ui.text.p_2
import app.dispatch.CallbackWrapper
import functions.Function1 as k
import group.mix.ad.manager.MixAdCallbackAdapter
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.internal.operators.single.e_2
import io.reactivex.subjects.PublishSubject
import app.repository.BookRepository
import config.AppConfig
import schedulers.AppSchedulers
import net.lorrefen.freenovel.app.audio.model.ChapterAudioItem

class BookAudioDataProvider constructor(
    val api: BookRepository,
) {
    val disposables = io.reactivex.disposables.CompositeDisposable()
    val loadSubject: PublishSubject<Any> = PublishSubject.create()
    val errorSubject: PublishSubject<Throwable> = PublishSubject.create()

    val chapterIds = arrayListOf<Int>()
    /** The book being played and the chapter the floating player started on; 0 until chosen. */
    var bookId = 0
    var chapterId = 0
    var currentChapterId = -1L
    var currentIndex = -1
    var pendingIndex = -1
    var isLoading = false
    var prefetchSubscription: LambdaObserver<*>? = null
    /** The profile's timed state (SleepTimerAction): on until its time runs out, then false is sent. */
    @JvmField var sleepActive = false
    @JvmField var timerObserver: LambdaObserver<*>? = null
    @JvmField val sleepActiveSubject: PublishSubject<Boolean> = PublishSubject.create()
    @JvmField val stoppedSubject: PublishSubject<Boolean> = PublishSubject.create()
    var chapterSubscription: LambdaObserver<*>? = null

    /**
     * Requests chapter audio for start to end and hands onResult to both wrapped callbacks; the
     * disposable joins disposables, so this request is cancelled along with the rest.
     */
    fun loadRange(
        start: Int,
        end: Int,
        onResult: k<Any?, Unit>,
    ) {
        disposables.add(
            e_2(
                e_2(
                    api.getChapterAudios(start, end).subscribeOn(AppSchedulers.scheduler()),
                    MixAdCallbackAdapter(c_2(23, this, onResult), 16),
                    1
                ),
                MixAdCallbackAdapter(CallbackWrapper(onResult, 4), 17),
                0
            ).f()
        )
    }

    /**
     * Same pattern as loadRange but over fetchPage, with startIndex and offset bound into the
     * first callback together with onchapterLoaded.
     */
    fun loadRangeWithOffset(
        start: Int,
        end: Int,
        offset: Int,
        startIndex: Int,
        onchapterLoaded: (ChapterAudioItem?) -> Unit,
    ) {
        disposables.add(
            e_2(
                e_2(
                    api.fetchPage(start, end, offset).subscribeOn(AppSchedulers.scheduler()),
                    MixAdCallbackAdapter(p_2(startIndex, offset, 2, onchapterLoaded), 14),
                    1
                ),
                MixAdCallbackAdapter(CallbackWrapper(onchapterLoaded as (Any?) -> Any?, 3), 15),
                0
            ).f()
        )
    }

    /**
     * Linear scan that returns the first position holding chapterId, or -1 when it is absent or
     * the list is empty; with chapterIds [10, 20, 20], asking for 20 gives 1.
     */
    fun indexOfChapter(chapterId: Int): Int {
        for (i in chapterIds.indices) {
            if (chapterIds[i] == chapterId) return i
        }
        return -1

    }

    /** The chapter's code as the analytics report it: its position in chapterIds, -1 when absent. */
    fun chapterCode(chapterId: Int): Int = indexOfChapter(chapterId)

    companion object {
        @Volatile
        var instance: BookAudioDataProvider? = null

        /** The shared provider, made on first use over the book repository. */
        @JvmStatic
        fun get(): BookAudioDataProvider = instance ?: synchronized(this) {
            // The second null check inside the lock, paired with @Volatile, stops two threads that
            // both saw null from building two providers.
            instance ?: BookAudioDataProvider(BookRepository(AppConfig.dataStore(), 0)).also { instance = it }
        }

    }

}
