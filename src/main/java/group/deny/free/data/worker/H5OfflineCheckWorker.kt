/*
 * Runs a check on each attempt and maps its boolean result to success or retry, giving up once the
 * attempt count passes 3.
 */
package group.deny.free.data.worker

import android.content.Context
import androidx.compose.foundation.text.input.internal.selection.m_2
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters

class H5OfflineCheckWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        // runAttemptCount starts at 0, so attempts 0 to 3 run the check and the fifth attempt
        // fails.
        if (runAttemptCount > 3) {
            return Result.failure()
        }
        return try {
            val success = m_2(5).c()
            if (success) Result.success() else Result.retry()
        } catch (t: Throwable) {
            Result.retry()
        }
    }
}
