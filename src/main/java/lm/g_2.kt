package lm

import io.reactivex.FlowableEmitter

/** A Flowable.create source under its short name: b runs once per subscriber with its emitter. */
interface g_2<T> {
    fun b(emitter: FlowableEmitter<T>)
}
