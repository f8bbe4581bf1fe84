package rx

import app.dispatch.ErrorHandler
import io.reactivex.Single

/** The request's error as the app's resolved error (ErrorHandler.toResolvedError: code and message). */
fun <T> Single<T>.resolveError(): Single<T> = onErrorResumeNext { e: Throwable -> Single.error(ErrorHandler.toResolvedError(e)) }
