/*
 * Fetches an identifier synchronously: it gets an instance from the bridge for the context, takes
 * its appInstanceId task, and blocks the calling thread until that task reports success or
 * failure.
 */
package com.unity3d.ads.core.data.datasource

import android.content.Context
import com.unity3d.services.core.fid.FIdStaticBridge
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.runBlocking

class AndroidFIdDataSource(
    private val context: Context,
) : FIdDataSource {

    private var bridge = FIdStaticBridge()

    override fun invoke(): String? {
        try {
            val fireBaseInstallations = bridge.getInstance(context)
            val task = fireBaseInstallations?.appInstanceId

            return if (task != null) {
                // runBlocking turns the listener callbacks into a blocking return, so the caller's
                // thread waits until one listener fires; if neither ever fires, this call never
                // returns.
                runBlocking(EmptyCoroutineContext) {
                    suspendCoroutine { continuation ->
                        task.apply {
                            addOnSuccessListener { identifier ->
                                continuation.resume(identifier)
                            }
                            // A failure rethrows the error out of runBlocking, where the outer
                            // catch turns it into null.
                            addOnFailureListener { error ->
                                continuation.resumeWithException(error)
                            }
                        }
                    }
                }
            } else {
                // when FirebaseInstallations or task are null
                null
            }
        } catch (error: Throwable) {
            // if it doesnt' exist it will end here.
            return null
        }
    }
}
