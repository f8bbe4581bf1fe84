/*
 * Sends the count of unreported reading records to the reading repository, stamped with the start
 * of the current day. With no pending records it succeeds without calling the repository.
 * Otherwise the outcome of that report decides the result.
 */
package group.deny.free.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import io.reactivex.internal.operators.completable.d_2
import kotlinx.coroutines.coroutineScope
import app.util2.DimenUtils
import zk.AppConfig

class ReadingReportWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
  override suspend fun doWork(): ListenableWorker.Result = coroutineScope {

    val needReportCount = AppConfig.getUnreportedCount()
    if (needReportCount > 0) {
      // Milliseconds become seconds, so a start-of-day value of 1,700,000,000,000 is sent as
      // 1,700,000,000, which fits within Int's maximum of 2,147,483,647.
      val timeStample = (DimenUtils.startOfDay(System.currentTimeMillis()) / 1000L).toInt()
      val rxTask =
          AppConfig.getReadingRepository().reportReadingLog(
              needReportCount,
              timeStample
          )
      // c() yields the error of the blocking report, or null when it completed
      if (d_2(rxTask, 2).c() == null) {
        ListenableWorker.Result.success()
      } else {
        androidx.work.ListenableWorker.Result.failure()
      }
    } else {
      ListenableWorker.Result.success()
    }
  }
}
