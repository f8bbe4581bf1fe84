package app.player

import androidx.lifecycle.t1_2
import androidx.work.impl.model.u_2
import app.dispatch.DispatchingConsumer
import app.dispatch.ErrorHandler
import app.repository.FunctionAdapter
import app.repository.TextUtils2
import app.repository.UserDataRepository
import com.facebook.appevents.k
import consumer.ConsumerAdapter
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantReadWriteLock

class VoicePlayerViewModel(
    val mSourceId: Int,
    val mBookRepository: UserDataRepository
) : t1_2() {

    val mDisposables = io.reactivex.disposables.a_2()

    val mProcessorSubject = io.reactivex.subjects.c_2<Any>()

    /**
     * The lock, references and listener holders below are local to init and dropped once it ends;
     * only the voice fetch has a lasting effect.
     */
    init {
        val lock = ReentrantReadWriteLock()
        val readLock = lock.readLock()
        val writeLock = lock.writeLock()

        val data = AtomicReference(io.reactivex.subjects.c_2.h)
        val value1: AtomicReference<Any> = AtomicReference()
        val value2: AtomicReference<Any> = AtomicReference()
        val listeners = AtomicReference(io.reactivex.subjects.f_2.d)

        // Runs during construction, so the voice list starts loading as soon as the view model
        // exists.
        updateCachedVoices()
    }

    /**
     * Disposing the composite here cancels any voice request still running when the view model is
     * cleared.
     */
    override fun d() {
        mDisposables.e()
    }

    fun updateCachedVoices() {
        // Fails fast with an explicit error if preferences were not set up before this view model
        // is created.
        val sharedPreferences = k.c_4
            ?: throw UninitializedPropertyAccessException("lateinit property mPreferences2 has not been initialized")
        // Defaults to voice type 1 when the user never chose one.
        val preferredVoiceType = sharedPreferences.getInt(PREF_VOICE_TYPE_KEY, 1)

        val voiceSource = mBookRepository.store.voiceSource
        // Chain: fetch voices, count the request, filter by source, then route success and failure
        // to the callbacks.
        val request = io.reactivex.internal.operators.single.j.n(voiceSource, mSourceId, preferredVoiceType, 6)
        val errorHandler = ErrorHandler.moshi
        val tracker = TextUtils2.newCounter(request)
        val trackingConsumer = DispatchingConsumer(tracker, 2)
        val tracked = io.reactivex.internal.operators.single.f_2(request, trackingConsumer, 1)
        val voiceFilter = u_2(mSourceId, 2)
        val mapper = FunctionAdapter(voiceFilter, 24)
        val mapped = io.reactivex.internal.operators.single.f_2(tracked, mapper, 2)
        val onSuccess = ConsumerAdapter(VoicePlayerCallback(this, 0), 11)
        val withSuccess = io.reactivex.internal.operators.single.e_2(mapped, onSuccess, 1)
        val onError = ConsumerAdapter(VoicePlayerCallback(this, 1), 12)
        val disposable = io.reactivex.internal.operators.single.e_2(withSuccess, onError, 0).f()

        // Kept in the composite so clearing the view model can dispose it.
        mDisposables.b(disposable)
    }

    companion object {

        // 音色参数
        private const val PREF_VOICE_TYPE_KEY = "player_voice"
    }
}
