package app.dispatch

import io.reactivex.Completable
import io.reactivex.Single

/**
 * The error path of a request: turns a failure into the same kind of source failing with the
 * [ErrorHandler.toResolvedError] form of the error (kind 0 a Completable, 1 a Single); kind 2 hands
 * the failure to the handler given as target.
 */
class ResponseWrapper(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Any? {

    constructor(kind: Int) : this(null, kind)

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> Completable.error(ErrorHandler.toResolvedError(p1 as Throwable))
        2 -> (target as (Any?) -> Any?).invoke(p1)
        else -> Single.error<Any>(ErrorHandler.toResolvedError(p1 as Throwable))
    }

    companion object {
        /** The Moshi instance ErrorHandler parses error bodies with (built on first use). */
        @JvmField
        val lazyInstance: Lazy<Any?> = ErrorHandler.moshi

        @JvmField
        val instance: Lazy<Any?> = lazyInstance

        @JvmField
        val delegate: Lazy<Any?> = lazyInstance
    }
}
