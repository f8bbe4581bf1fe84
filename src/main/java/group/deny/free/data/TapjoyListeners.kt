package group.deny.free.data

import com.tapjoy.TJConnectListener
import com.tapjoy.TJSetUserIDListener
import log.AdLog

/** TapjoyWorker's listener of the user id it sets on a connected session: the outcome is only logged. */
class UserIdListener : TJSetUserIDListener {
    override fun onSetUserIDSuccess() = AdLog.d("tapjoy user id set")

    override fun onSetUserIDFailure(error: String?) = AdLog.d("tapjoy user id not set: $error")
}

/** TapjoyWorker's listener of its connect (the user id goes with the connect flags): the outcome is only logged. */
class ConnectListener : TJConnectListener {
    override fun onConnectSuccess() = AdLog.d("tapjoy connected")

    override fun onConnectFailure() = AdLog.d("tapjoy connect failed")
}
