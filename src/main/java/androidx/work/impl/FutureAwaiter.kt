/*
 * Bridges a ListenableFuture into a suspending call. A future that has already finished is read on
 * the spot, while an unfinished one suspends the coroutine until a listener registered on the
 * future resumes it.
 */
package androidx.work.impl

import androidx.compose.runtime.CancellationHandler
import androidx.concurrent.futures.ContinuationResumer
import androidx.work.DirectExecutor
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class FutureAwaiter {

    companion object {
        const val initialValue = 0
        private val workerWrapperTag = androidx.work.Logger.tagWithPrefix("WorkerWrapper")

        // Returns the result right away when the future is already done,
        // otherwise suspends until the future's listener resumes the coroutine.
        @JvmStatic
        suspend fun awaitFuture(future: ListenableFuture<Any?>, worker: androidx.work.ListenableWorker): Any? {
            try {
                if (future.isDone) {
                    var interrupted = false
                    try {
                        // get() is retried after each InterruptedException, since a done future
                        // returns without blocking. The interrupt flag is restored afterwards so
                        // callers still see it.
                        while (true) {
                            try {
                                return future.get()
                            } catch (e: InterruptedException) {
                                interrupted = true
                            }
                        }
                    } finally {
                        if (interrupted) {
                            Thread.currentThread().interrupt()
                        }
                    }
                }
            } catch (e: ExecutionException) {
                // A failed future surfaces as its cause, not wrapped in ExecutionException.
                throw e.cause!!
            }
            // The listener runs on DirectExecutor, on whichever thread completes the future.
            return suspendCancellableCoroutine { continuation ->
                future.addListener(ContinuationResumer(future, continuation, 1), DirectExecutor.INSTANCE)
                val cancellationHandler =
                    CancellationHandler(3, worker, future)
                continuation.invokeOnCancellation(cancellationHandler)
            }
        }
    }

}
