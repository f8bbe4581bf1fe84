/*
 * Holds the state for reporting an activity's view tree: a main-looper handler, a weak reference
 * to the activity, a timer slot and the tree the server last accepted. sendViewTree hands a
 * background task for this indexer to the SDK executor. handleSendResult reads the JSON reply,
 * records the tree as sent on success and copies any is_app_indexing_enabled value into
 * IndexingConfig's shared flag. Each method first checks CrashGuard and hands throwables to it.
 */
package app.indexing

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.data.dao.Consumer
import app.sdk.dispatch.SdkTaskRunnable
import com.facebook.LoggingBehavior
import com.facebook.y_2
import crashguard.CrashGuard
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderBackgroundTask
import org.json.JSONException
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.concurrent.RejectedExecutionException

class ViewTreeIndexer(activity: Activity?) {

    @JvmField
    val handler: Handler
    @JvmField
    val activityRef: WeakReference<Activity?>
    @JvmField
    var timer: Timer? = null
    @JvmField
    var lastSentTree: String? = null

    init {
        handler = Handler(Looper.getMainLooper())
        // The weak reference lets the activity be garbage-collected while this indexer lives on,
        // so readers must expect get() to return null.
        activityRef = WeakReference(activity)
    }

    companion object {
        @JvmField
        val TAG: String = ViewTreeIndexer::class.java.canonicalName
            ?: ""

        @JvmStatic
        fun getTag(): String? {
            if (CrashGuard.isCrashing(ViewTreeIndexer::class.java)) {
                return null
            }
            return try {
                TAG
            } catch (e: Throwable) {
                CrashGuard.handleThrowable(ViewTreeIndexer::class.java, e)
                null
            }
        }
    }

    fun handleSendResult(response: y_2?, viewTree: String?) {
        if (CrashGuard.isCrashing(this) || response == null) {
            return
        }
        try {
            val httpResponse = response.c()
            try {
                val resJson = httpResponse.b
                if (resJson != null) {
                    // optString gives the empty string for a missing key, so only a success value
                    // that reads as true, either the boolean or the string, marks the tree as
                    // sent.
                    if ("true" == resJson.optString("success")) {
                        Consumer.log(
                            LoggingBehavior.APP_EVENTS,
                            TAG,
                            "Successfully send UI component tree to server"
                        )
                        lastSentTree = viewTree
                    }
                    if (resJson.has("is_app_indexing_enabled")) {
                        // getBoolean throws JSONException when the value is neither a boolean nor
                        // a true/false string, and the empty catch below then drops it silently.
                        val isAppIndexingEnabled = resJson.getBoolean("is_app_indexing_enabled")
                        if (!CrashGuard.isCrashing(IndexingConfig::class.java)) {
                            try {
                                IndexingConfig.appIndexingEnabled.set(isAppIndexingEnabled)
                            } catch (e: Throwable) {
                                CrashGuard.handleThrowable(IndexingConfig::class.java, e)
                            }
                        }
                    }
                } else {
                    // the error text is built but never logged
                    "Error sending UI component tree to Facebook: " + httpResponse.c
                }
            } catch (e: JSONException) {
            }
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(this, e)
            return
        }
    }

    fun sendViewTree() {
        if (CrashGuard.isCrashing(this)) {
            return
        }
        try {
            val runnable = ReaderBackgroundTask(this, 1)
            try {
                // If the executor rejects the task, nothing runs and no error is reported.
                com.facebook.FacebookSdk.getExecutor().execute(
                    SdkTaskRunnable(4, this, runnable)
                )
            } catch (e: RejectedExecutionException) {
            }
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(this, e)
        }
    }
}
