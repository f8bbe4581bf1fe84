package repository

import app.dispatch.ErrorHandler

/** The code and text of a failed request, as ErrorHandler resolves the error. */
object ErrorParser {
    /** The error's code; [name] and [cause] are the callers' parameter name and the same error. */
    @JvmStatic
    fun code(error: Throwable, name: String, cause: Throwable): Int = ErrorHandler.toResolvedError(error).code

    /** The error's text; [name] is the callers' parameter name. */
    @JvmStatic
    fun desc(name: String, error: Throwable): String = ErrorHandler.toResolvedError(error).desc
}
