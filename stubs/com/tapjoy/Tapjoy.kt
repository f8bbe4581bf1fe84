package com.tapjoy

import android.content.Context
import java.util.Hashtable

/**
 * Stand-in for the Tapjoy SDK (an offerwall SDK, not served), with the members the app calls. No
 * Tapjoy service is reached from here: a connect reports a failure to its listener, so the session
 * never connects, and a user id set without a session is refused.
 */
object Tapjoy {
    private var debug = false

    @JvmStatic
    fun isConnected(): Boolean = false

    @JvmStatic
    fun setDebugEnabled(enabled: Boolean) {
        debug = enabled
    }

    @JvmStatic
    fun connect(context: Context, sdkKey: String, connectFlags: Hashtable<String, Any>, listener: TJConnectListener?) {
        listener?.onConnectFailure()
    }

    @JvmStatic
    fun setUserID(userId: String, listener: TJSetUserIDListener?) {
        listener?.onSetUserIDFailure("not connected")
    }
}

/** What a connect reports. */
interface TJConnectListener {
    fun onConnectSuccess()
    fun onConnectFailure()
}

/** What setting the user id reports. */
interface TJSetUserIDListener {
    fun onSetUserIDSuccess()
    fun onSetUserIDFailure(error: String?)
}
