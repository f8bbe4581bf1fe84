/*
 * Turns the callback-based calls of Android's MeasurementManager into suspend functions. Each call
 * suspends with suspendCancellableCoroutine. It passes the manager an executor that runs the
 * callback directly on the thread that delivers it, and an OutcomeReceiver that resumes the
 * coroutine. A success resumes it with the result, and an error is thrown as an exception from the
 * suspend call. The manager is looked up once, when the wrapper is constructed.
 */
package app.measurement2

import android.adservices.measurement.DeletionRequest
import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import androidx.core.os.asOutcomeReceiver
import kotlinx.coroutines.suspendCancellableCoroutine

class MeasurementWrapper(context: Context) : com.facebook.appevents.cloudbridge.c_2() {
    private val manager: MeasurementManager =
        context.getSystemService(MeasurementManager::class.java)

    /**
     * Returns the integer status reported by the manager's callback.
     */
    suspend fun getMeasurementApiStatus(): Int {
        return suspendCancellableCoroutine { continuation ->
            manager.getMeasurementApiStatus({ it.run() }, continuation.asOutcomeReceiver())
        }
    }

    /**
     * Suspends until the manager reports that the source registration is done; its result is
     * discarded.
     */
    suspend fun registerSource(uri: Uri, event: InputEvent?) {
        suspendCancellableCoroutine<Any> { continuation ->
            manager.registerSource(uri, event, { it.run() }, continuation.asOutcomeReceiver())
        }
    }

    suspend fun deleteRegistrations(book: Book) {
        suspendCancellableCoroutine<Any> {
            DeletionRequest.Builder()
            // No request is built from the argument; this call always fails
            throw NullPointerException()
        }
    }

    /**
     * Suspends until the manager reports that the trigger registration is done, and throws its
     * error if it fails.
     */
    suspend fun registerTrigger(uri: Uri) {
        suspendCancellableCoroutine<Any> { continuation ->
            manager.registerTrigger(uri, { it.run() }, continuation.asOutcomeReceiver())
        }
    }

    suspend fun registerWebSources(highlight: HighlightImpl) {
        suspendCancellableCoroutine<Any> {
            // Always fails without sending a request
            throw NullPointerException()
        }
    }

    suspend fun registerWebTriggers(listener: ReaderGroupCheckListener) {
        suspendCancellableCoroutine<Any> {
            // Always fails without sending a request
            throw NullPointerException()
        }
    }
}
