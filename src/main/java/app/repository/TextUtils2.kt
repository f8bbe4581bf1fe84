package app.repository

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.elritix.domain.exception.ResolvedErrorException

/**
 * Helpers the view models and JSON adapters share: the code and text of a failed request (a
 * ResolvedErrorException once the repositories have resolved it), and field writing for adapters.
 */
object TextUtils2 {
    /** The code of a failure: the server's or the client's code, else ERROR_UNKNOWN. */
    @JvmStatic
    fun errorCodeOfCause(error: Throwable, cause: Throwable): Int = when (cause) {
        is ResolvedErrorException -> cause.code
        is com.elritix.common.exception.ResolvedErrorException -> cause.code
        else -> ResolvedErrorException.ERROR_UNKNOWN
    }

    @JvmStatic
    fun errorCodeOf(error: Throwable, name: String, cause: Throwable): Int = errorCodeOfCause(error, cause)

    /** The text of a failure, for showing to the reader. */
    @JvmStatic
    fun descriptionOf(name: String, error: Throwable): String = when (error) {
        is ResolvedErrorException -> error.desc
        is com.elritix.common.exception.ResolvedErrorException -> error.desc
        else -> error.message ?: ""
    }

    /** Writes value, then the name of the next field. */
    @JvmStatic
    fun writeLongField(value: Long, adapter: JsonAdapter<Long>, writer: JsonWriter, nextName: String) {
        adapter.toJson(writer, value)
        writer.name(nextName)
    }

    @JvmStatic
    fun writeBooleanField(value: Boolean, adapter: JsonAdapter<Boolean>, writer: JsonWriter, nextName: String) {
        adapter.toJson(writer, value)
        writer.name(nextName)
    }

    @JvmStatic
    fun buildString(capacity: Int, text: String): String = StringBuilder(capacity).append(text).toString()
}
