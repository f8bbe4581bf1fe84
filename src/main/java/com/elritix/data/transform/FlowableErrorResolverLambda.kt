/*
 * Turns any error into a Flowable of Any that fails with the exception from
 * ExceptionTransform.resolveError.
 */
package com.elritix.data.transform

import io.reactivex.Flowable
import org.reactivestreams.Publisher

object FlowableErrorResolverLambda : (Throwable) -> Publisher<Any> {
    override fun invoke(e: Throwable): Publisher<Any> = ExceptionTransform.resolveError(e).let {
        Flowable.error<Any>(it)
    }
}
