package repository

import app.dispatch.ErrorHandler
import io.reactivex.Single

/** A failed request's code, as ErrorHandler resolves the error. */
val Throwable.code: Int get() = ErrorParser.code(this, "it", this)

/** A failed request's text, as ErrorHandler resolves the error. */
val Throwable.desc: String get() = ErrorParser.desc("desc", this)

/** The request with its errors resolved by ErrorHandler (the answer's code and text). */
fun <T> Single<T>.mapApiError(): Single<T> =
    onErrorResumeNext { error: Throwable -> Single.error(ErrorHandler.toResolvedError(error)) }
