package app.dispatch

import com.elritix.data.transform.Notification
import com.elritix.data.transform.RxStoreKeyMatcher
import com.elritix.data.transform.RxStoreNonNullFilter
import com.elritix.data.transform.RxStoreValueMapper
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.internal.operators.flowable.j0_2
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.Callable
import org.reactivestreams.Subscriber

/**
 * The app's store of keyed change signals: a reader observes a key with a loader, which runs once
 * at once and again each time the key is marked changed; a load that gives null emits nothing.
 */
object CacheSignals {
    private val changes = PublishSubject.create<String>().toSerialized()

    /** Marks key changed, so that its observers load it again. */
    @JvmStatic
    fun notifyChanged(key: String) = changes.onNext(key)

    /** What is held under key is stale: its observers load it again. */
    @JvmStatic
    fun remove(key: String) = changes.onNext(key)

    @JvmStatic
    fun observe(key: String, loader: Any): j0_2 {
        val matcher = RxStoreKeyMatcher(key)
        val nonNull = RxStoreNonNullFilter()
        val unwrap = RxStoreValueMapper()
        val loads = changes.filter { matcher(it) }.startWith(key)
            .toFlowable(BackpressureStrategy.LATEST)
            .map { Notification(run(loader)) }
            .filter { nonNull(it) }
        return j0_2(loads, { loaded: Any? -> unwrap(loaded as Notification) }, 1)
    }

    /** As observe; blockingGet() gives the first load. */
    @JvmStatic
    fun load(key: String, loader: Any): Loads = Loads(observe(key, loader))

    class Loads(private val source: Flowable<Any>) : Flowable<Any>() {
        override fun subscribeActual(subscriber: Subscriber<in Any>) = source.subscribe(subscriber)

        fun blockingGet(): Any = blockingFirst()
    }


    @Suppress("UNCHECKED_CAST")
    private fun run(loader: Any): Any? = when (loader) {
        is Callable<*> -> loader.call()
        else -> (loader as () -> Any?).invoke()
    }
}
