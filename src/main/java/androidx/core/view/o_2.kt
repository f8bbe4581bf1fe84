package androidx.core.view

import android.os.Bundle
import androidx.core.os.bundleOf
import org.json.JSONObject

/**
 * The app's merged helpers that sit in this package (not the library's API): small JSON and
 * Bundle builders and string joins.
 */
object o_2 {
    /** A JSON object holding the one entry [key] = [value]. */
    @JvmStatic
    fun jsonObjectOf(key: String, value: Any?): JSONObject = JSONObject().put(key, value)

    /** A Bundle holding [key1] = [value1] and [key2] = [value2]. */
    @JvmStatic
    fun bundleWith(key1: String, value1: Any?, key2: String, value2: Any?): Bundle = bundleOf(key1 to value1, key2 to value2)

    /** A Bundle holding the one string entry [key] = [value]. */
    @JvmStatic
    fun stringBundle(key: String, value: String?): Bundle = Bundle().apply { putString(key, value) }

    /** The five texts joined in order. */
    @JvmStatic
    fun concat(a: String, b: String, c: String, d: String, e: String): String = a + b + c + d + e

    /** Appends [first], [separator] and [last] to [builder] and returns its text. */
    @JvmStatic
    fun appendJoined(first: Any?, separator: String, builder: StringBuilder, last: Any?): String =
        builder.append(first).append(separator).append(last).toString()

    /** Appends [name], then [number] between [open] and [close], to [builder] and returns its text. */
    @JvmStatic
    fun appendNumbered(builder: StringBuilder, number: Short, name: String, open: String, close: String): String =
        builder.append(name).append(open).append(number).append(close).toString()

    /**
     * Enqueues the worker named [workerName] (with [data] as input) as the unique work
     * [uniqueName], by [policy].
     */
    @JvmStatic
    fun enqueueUniqueWorker(workerName: String, data: androidx.work.Data?, workManager: androidx.work.WorkManager, uniqueName: String, policy: androidx.work.ExistingWorkPolicy) {
        workManager.enqueueUniqueWork(uniqueName, policy, work.AppConstants.createWorkRequest(workerName, data))
    }
}
