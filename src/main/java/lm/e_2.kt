package lm

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe
import io.reactivex.Scheduler
import io.reactivex.internal.operators.flowable.t0_2
import org.reactivestreams.Subscriber

/**
 * Flowable.create under its short name: each subscriber runs [source] (a g_2 or a
 * FlowableOnSubscribe) with an emitter that buffers as [strategy] says.
 */
class e_2(private val source: Any, private val strategy: BackpressureStrategy) : Flowable<Any>() {

    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(subscriber: Subscriber<in Any>) {
        val onSubscribe = source as? FlowableOnSubscribe<Any>
            ?: FlowableOnSubscribe<Any> { emitter -> (source as g_2<Any>).b(emitter) }
        Flowable.create(onSubscribe, strategy).subscribe(subscriber)
    }

    /** subscribeOn [scheduler]. */
    fun h(scheduler: Scheduler): t0_2 = t0_2(this, scheduler)

    companion object {
        @JvmStatic
        fun b(source: Any, strategy: BackpressureStrategy): e_2 = e_2(source, strategy)
    }
}
