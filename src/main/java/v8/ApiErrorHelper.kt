/*
 * Each resolving name ends in toApiError and so in ExceptionTransform.resolveError, which makes
 * the four methods and both Throwable extensions interchangeable.
 */
package v8

import com.elritix.data.transform.ExceptionTransform
import com.elritix.domain.exception.ResolvedErrorException

/** Turns any failure into the server's error code and description (see [ExceptionTransform]). */
object ApiErrorHelper {
    @JvmStatic fun toApiError(t: Throwable): ResolvedErrorException = ExceptionTransform.resolveError(t)
    @JvmStatic fun parseError(t: Throwable): ResolvedErrorException = toApiError(t)
    @JvmStatic fun parse(t: Throwable): ResolvedErrorException = toApiError(t)
    @JvmStatic fun resolve(t: Throwable): ResolvedErrorException = toApiError(t)
    /**
     * Prints to standard error through printStackTrace and returns nothing; logError makes the
     * same call.
     */
    @JvmStatic fun log(t: Throwable) = t.printStackTrace()
    @JvmStatic fun logError(t: Throwable) = log(t)
}

fun Throwable.toApiError(): ResolvedErrorException = ApiErrorHelper.toApiError(this)

fun Throwable.toResolvedError(): ResolvedErrorException = ApiErrorHelper.toApiError(this)
