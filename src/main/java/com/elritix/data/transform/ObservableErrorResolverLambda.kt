/*
 * Resolves the throwable through ExceptionTransform and returns an Observable of Any that fails
 * with it.
 */
package com.elritix.data.transform

import io.reactivex.Observable

object ObservableErrorResolverLambda : (Throwable) -> Observable<Any> {
    override fun invoke(t: Throwable): Observable<Any> = ExceptionTransform.resolveError(t).let {
        Observable.error<Any>(it)
    }
}
