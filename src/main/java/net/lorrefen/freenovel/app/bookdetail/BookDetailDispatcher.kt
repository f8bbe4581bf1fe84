/*
 * Wraps a single-argument function so it can be used wherever the stream consumer and mapper
 * interfaces are expected. Both interface methods pass the incoming value straight to target.
 * accept discards the result. apply casts the result to a type chosen by kind. Instances hold no
 * mutable state.
 */
package net.lorrefen.freenovel.app.bookdetail

import io.reactivex.SingleSource
import state.Resource

// Adapts a function to the stream callbacks; [kind] identifies the call site.
class BookDetailDispatcher(private val target: Function1<Any?, Any?>, private val kind: Int) : app.func.ValueConsumer<Any>, app.func.ValueMapper<Any, Any> {
    /**
     * Every branch, else included, makes the same call, so kind has no effect on accept; the
     * function's return value is dropped.
     */
    override fun accept(p0: Any?) {
        when (kind) {
            8 -> this.target.invoke(p0)
            28 -> this.target.invoke(p0)
            23 -> this.target.invoke(p0)
            20 -> this.target.invoke(p0)
            26 -> this.target.invoke(p0)
            27 -> this.target.invoke(p0)
            7 -> this.target.invoke(p0)
            12 -> this.target.invoke(p0)
            6 -> this.target.invoke(p0)
            14 -> this.target.invoke(p0)
            0 -> this.target.invoke(p0)
            25 -> this.target.invoke(p0)
            5 -> this.target.invoke(p0)
            21 -> this.target.invoke(p0)
            24 -> this.target.invoke(p0)
            22 -> this.target.invoke(p0)
            13 -> this.target.invoke(p0)
            18 -> this.target.invoke(p0)
            19 -> this.target.invoke(p0)
            4 -> this.target.invoke(p0)
            3 -> this.target.invoke(p0)
            9 -> this.target.invoke(p0)
            10 -> this.target.invoke(p0)
            11 -> this.target.invoke(p0)
            2 -> this.target.invoke(p0)
            else -> this.target.invoke(p0)
        }
    }

    /**
     * Kinds 1 and 16 cast the result to Resource, and any other kind but 15 casts it to
     * SingleSource; a result of another class throws ClassCastException here.
     */
    override fun apply(p0: Any): Any? {
        return when (kind) {
            1 -> this.target.invoke(p0) as Resource<*>?
            15 -> {
                // The function's own result is ignored, and this kind always answers true.
                this.target.invoke(p0)
                true
            }
            16 -> this.target.invoke(p0) as Resource<*>?
            else -> this.target.invoke(p0) as SingleSource<*>?
        }
    }
}
