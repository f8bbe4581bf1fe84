/*
 * Resolves the throwable through ExceptionTransform and returns a Single of Any that errors with
 * the result.
 */
package com.elritix.data.transform

import io.reactivex.Single
import io.reactivex.SingleSource

object SingleErrorResolverLambda : (Throwable) -> SingleSource<Any> {
    override fun invoke(e: Throwable): SingleSource<Any> = ExceptionTransform.resolveError(e).let {
        Single.error<Any>(it)
    }
}
