/*
 * ViewModel that loads, on construction, the chapters of mSourceId that have audio in the user's
 * preferred voice. It publishes the outcome to mProcessorSubject as a Resource: LoadEmpty,
 * LoadSuccess with a mutable list, or ApiError. Being a BehaviorSubject, it replays the latest
 * Resource to observers that subscribe later. The subscription is held in mDisposables, and d()
 * clears it.
 */
package app.player

import androidx.lifecycle.t1_2
import app.dispatch.DispatchingConsumer
import app.dispatch.ErrorHandler
import app.dispatch.ResponseWrapper
import app.repository.BookRepository
import com.elritix.data.network.model.SimpleBookCatalogModel
import lj.BookApi
import resource.ApiError
import resource.LoadEmpty
import resource.LoadSuccess
import resource.Resource
import com.facebook.appevents.k
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantReadWriteLock

class VoicePlayerViewModel(
    val mSourceId: Int,
    val mBookRepository: BookRepository
) : t1_2() {

    val mDisposables = io.reactivex.disposables.CompositeDisposable()

    val mProcessorSubject = io.reactivex.subjects.BehaviorSubject.create<Any>()

    init {
        val lock = ReentrantReadWriteLock()
        val readLock = lock.readLock()
        val writeLock = lock.writeLock()

        val data = AtomicReference(io.reactivex.subjects.c_2.EMPTY)
        val value1: AtomicReference<Any> = AtomicReference()
        val value2: AtomicReference<Any> = AtomicReference()
        val listeners = AtomicReference(io.reactivex.subjects.f_2.EMPTY)

        // Constructor properties are assigned before init runs, so mBookRepository and mSourceId
        // are available when the request starts.
        updateCachedVoices()
    }

    /**
     * Clearing disposes the in-flight request, so no result reaches mProcessorSubject once the
     * ViewModel is cleared.
     */
    override fun d() {
        mDisposables.clear()
    }

    fun updateCachedVoices() {
        // Throws when the settings preferences were never set; a stored voice type is optional and
        // defaults to 1.
        val sharedPreferences = k.settingsPreferences
            ?: throw UninitializedPropertyAccessException("lateinit property mPreferences2 has not been initialized")
        val preferredVoiceType = sharedPreferences.getInt(PREF_VOICE_TYPE_KEY, 1)

        val voiceSource = mBookRepository.store.remoteApi.b as BookApi
        // Chain: fetch the book's chapters that have audio in the voice, check the response, map
        // them to chapters, then route success and failure to the subject.
        val request = voiceSource.getSimpleFreeChapters(mSourceId, 0, null, 1, preferredVoiceType)
        val errorHandler = ErrorHandler.moshi
        val tracker = ResponseWrapper(1)
        val trackingConsumer = DispatchingConsumer(tracker, 2)
        val tracked = io.reactivex.internal.operators.single.f_2(request, trackingConsumer, 1)
        val mapped = tracked.map { model ->
            (model as SimpleBookCatalogModel).data.map { androidx.credentials.t_2.toSimpleChapter(it, mSourceId) }
        }
        // Results are delivered on the main thread. An empty chapter list becomes LoadEmpty
        // instead of a success with no items. Errors carry the resolved code and desc.
        val disposable = mapped.observeOn(schedulers.AppSchedulers.main()).subscribe({ chapters ->
            mProcessorSubject.onNext(if (chapters.isEmpty()) Resource<Any>(LoadEmpty) else Resource(LoadSuccess, chapters.toMutableList()))
        }, { error ->
            mProcessorSubject.onNext(Resource<Any>(ApiError(ErrorHandler.toResolvedError(error).code, ErrorHandler.toResolvedError(error).desc)))
        })

        mDisposables.add(disposable)
    }

    companion object {

        // 音色参数
        private const val PREF_VOICE_TYPE_KEY = "player_voice"
    }
}
