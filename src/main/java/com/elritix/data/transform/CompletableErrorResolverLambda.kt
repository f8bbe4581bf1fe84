/*
 * Turns any error into a Completable that fails with the exception from
 * ExceptionTransform.resolveError.
 */
package com.elritix.data.transform

import io.reactivex.Completable
import io.reactivex.CompletableSource

object CompletableErrorResolverLambda : (Throwable) -> CompletableSource {
    override fun invoke(e: Throwable): CompletableSource = ExceptionTransform.resolveError(e).let {
        Completable.error(it)
    }
}
