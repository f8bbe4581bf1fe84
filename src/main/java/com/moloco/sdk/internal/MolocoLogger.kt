package com.moloco.sdk.internal

import android.util.Log

/**
 * The Moloco code's logger: each line goes to logcat under "Moloco:" and the caller's tag.
 */
object MolocoLogger {
    fun debug(tag: String, message: String) {
        Log.d("Moloco:$tag", message)
    }

    fun info(tag: String, message: String) {
        Log.i("Moloco:$tag", message)
    }

    fun warn(tag: String, message: String, throwable: Throwable? = null) {
        Log.w("Moloco:$tag", message, throwable)
    }

    fun error(tag: String, message: String, throwable: Throwable? = null) {
        Log.e("Moloco:$tag", message, throwable)
    }
}
