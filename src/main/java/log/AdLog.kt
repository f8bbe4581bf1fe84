package log

import android.util.Log

/** The ad code's debug log (logcat tag "AdLog"). */
object AdLog {
    fun d(message: String) {
        Log.d("AdLog", message)
    }
}
