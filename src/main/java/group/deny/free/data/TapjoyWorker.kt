/*
 * Runs as a WorkManager job that hands the current user id to Tapjoy: if already connected it sets
 * the id directly, otherwise it connects with the id in the connect flags. It returns success
 * without waiting for either listener.
 */
package group.deny.free.data

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.tapjoy.Tapjoy

import java.util.Hashtable

import ke.UserIdProvider

class TapjoyWorker(val context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {

        // update user id
        if (Tapjoy.isConnected()) {
            // The string template turns the id into text, as setUserID expects here.
            Tapjoy.setUserID("${UserIdProvider.getUserId()}", UserIdListener())
        } else {
            Tapjoy.setDebugEnabled(false)
            // The user id goes in with the connect options.
            val connectFlags =
                Hashtable<String, Any>().also { it.put("TJC_OPTION_USER_ID", UserIdProvider.getUserId()) }.also { it.toString() }
            val connectListener = ConnectListener()
            Tapjoy.connect(context, "YOUR_TAPJOY_SDK_KEY", connectFlags, connectListener)
        }

        return Result.success()
    }

}
