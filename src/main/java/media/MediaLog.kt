package media

import androidx.media3.common.util.Log

/** The app's log for media parsing. */
object MediaLog {
    private const val TAG = "MediaLog"

    @JvmStatic
    fun warn(message: String) {
        Log.w(TAG, message)
    }
}
