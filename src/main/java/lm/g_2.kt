package lm

/** A Flowable.create source under its short name: b runs once per subscriber with its emitter. */
interface g_2<T> {
    fun b(emitter: f_2<T>)
}
