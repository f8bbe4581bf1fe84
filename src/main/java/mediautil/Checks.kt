package mediautil

import android.util.Log

/** Argument checks and error logging of the media code. */
object Checks {
    @JvmStatic
    fun checkArgument(expression: Boolean) {
        if (!expression) {
            throw IllegalArgumentException()
        }
    }

    @JvmStatic
    fun logError(message: String, e: Throwable?) {
        Log.e("Media", message, e)
    }
}
