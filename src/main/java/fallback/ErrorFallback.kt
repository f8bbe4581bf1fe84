package fallback

import app.repository.TextUtils2
import resource.ApiError
import resource.Resource

/**
 * Turns a failed request into a failed load, so the stream ends with a value the screen shows;
 * [kind] marks the call site.
 */
class ErrorFallback(private val kind: Int) : (Throwable) -> Resource<Any> {
    override fun invoke(error: Throwable): Resource<Any> =
        Resource(ApiError(TextUtils2.errorCodeOf(error, "it", error), TextUtils2.descriptionOf("desc", error)))
}
