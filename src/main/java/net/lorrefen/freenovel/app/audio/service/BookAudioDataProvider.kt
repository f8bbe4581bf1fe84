/*
 * Shared state and data access for book audio playback. It holds the ordered chapter ids, the
 * current chapter index and audio type, the timer subjects and observers, and the VIP flag. It
 * fetches chapter lists and per-chapter audio details from BookRepository, delivering the results
 * to callbacks on the Android main thread. One process-wide instance comes from getInstance, and
 * its disposables collect both network subscriptions and the timers set by the timer actions.
 */
package net.lorrefen.freenovel.app.audio.service

import app.model.AudioDetail
import app.model.ChapterAudioInfo
import app.model.ChapterAudios
import app.repository.BookRepository
import app.repository.UserDataRepository
import datasource.UserDataSource
import lj.BookApi
import injection.ServiceLocator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.subjects.PublishSubject
import net.lorrefen.freenovel.app.audio.model.ChapterAudioItem
import com.moloco.sdk.internal.publisher.v_2

class BookAudioDataProvider(
    bookApi: BookApi,
    bookDataRepository: BookRepository,
    userDataRepository: UserDataRepository,
) {

    private val bookRepository: BookRepository = bookDataRepository
    private val userRepository: UserDataSource = userDataRepository

    val chapterIds = arrayListOf<Int>()

    /**
     * Disposing this container cancels pending requests, so their callbacks never run.
     */
    val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * PublishSubject delivers only to current subscribers, so a subscriber added after a timer
     * fires misses that event.
     */
    val timerFinished: PublishSubject<Boolean> = PublishSubject.create()
    val vipTimerFinished: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * The observers are kept so a running timer can be removed from disposables, and so disposed,
     * when it is replaced.
     */
    var timerObserver: LambdaObserver<Long>? = null
    var vipTimerObserver: LambdaObserver<Long>? = null

    /**
     * On success chapterIds is cleared and refilled in server order before the callback runs. On
     * error the callback gets an empty list, the same result as a book with no audio chapters. The
     * empty subscribe error handler keeps RxJava from raising an unhandled-error exception.
     */
    fun getBookChapterAudios(result: (List<Int>) -> Unit, bookId: Int, tts: Int) {
        disposables.add(
            bookRepository.getChapterAudios(bookId, tts)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess {
                    chapterIds.clear()
                    val list = (it as ChapterAudios).chapters.map { id -> id as Int }
                    chapterIds.addAll(list)
                    result(list)
                }
                .doOnError {
                    result(emptyList())
                }
                .subscribe({}, {})
        )
    }

    fun getChapterAudioInfo(
        bookId: Int,
        chapterId: Int,
        audioType: Int,
        startPos: Int,
        result: (ChapterAudioItem?) -> Unit
    ) {
        disposables.add(
            bookRepository.fetchPage(bookId, chapterId, audioType)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess {
                    val info: AudioDetail = (it as ChapterAudioInfo).audioDetail
                    // Details are accepted only when the duration is positive and at least one
                    // time point exists. A duration of 0 or an empty timePoints list yields null,
                    // as does a request error.
                    if (info.during > 0 && info.timePoints.isNotEmpty()) {
                        result.invoke(ChapterAudioItem(
                            info.chapterName,
                            info.bookName,
                            v_2.toProgressInt(info.during.toLong()),
                            info.filePath,
                            info.chapterId.toString(),
                            startPos,
                            info.bookCover?.vert ?: "",
                            audioType
                        ))
                    } else {
                        result.invoke(null)
                    }
                }
                .doOnError { result.invoke(null) }
                .subscribe({}, {})
        )
    }

    /**
     * Both start at -1, which is never a valid position in chapterIds.
     */
    var currentChapterIndex = -1
    var currentAudioType = -1

    var cachedTimestamp: Long = -1

    /**
     * Returns the first position of id in chapterIds, or -1 if it is absent. With ids [12, 15,
     * 20], id 15 gives 1.
     */
    fun getChapterCode(id: Int) = chapterIds.indexOfFirst { it == id }

    /**
     * Set by VipTimerUserAction and cleared by VipTimerFinishedAction when the VIP timer fires.
     */
    var isVip: Boolean = false

    companion object {
        @Volatile
        private var instance: BookAudioDataProvider? = null

        /**
         * Double-checked locking: the volatile read serves the fast path, and the check repeated
         * inside synchronized makes racing threads share one instance.
         */
        fun getInstance(): BookAudioDataProvider {
            return instance
                ?: synchronized(this) {
                    instance ?: BookAudioDataProvider(
                        ServiceLocator.bookApi(),
                        ServiceLocator.bookRepository(),
                        ServiceLocator.userDataRepository()
                    ).also { instance = it }
                }
        }
    }
}
