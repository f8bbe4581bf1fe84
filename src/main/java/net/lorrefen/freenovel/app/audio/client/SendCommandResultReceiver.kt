/*
 * Wraps a ResultCallback in a ResultReceiver that passes on the first result and then drops the
 * callback, so any later results are ignored.
 */
package net.lorrefen.freenovel.app.audio.client

import android.os.Bundle
import android.os.ResultReceiver

/**
 * With a null handler, results are delivered on whichever thread calls send.
 */
class SendCommandResultReceiver internal constructor(cb: ResultCallback) : ResultReceiver(null) {
    internal var callback: ResultCallback?

    /**
     * Functional interface for [SendCommandResultReceiver].
     */
    fun interface ResultCallback {
        fun onResult(resultCode: Int, resultData: Bundle?)
    }

    init {
        callback = cb
    }

    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        callback?.onResult(resultCode, resultData)
        callback = null
    }
}
