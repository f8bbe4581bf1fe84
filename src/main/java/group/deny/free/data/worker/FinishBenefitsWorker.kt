/*
 * Reports a finished task to the book API for the logged-in user and refreshes points on success,
 * then turns the Rx outcome into a WorkManager result.
 */
package group.deny.free.data.worker

import app.dispatch.DispatchingConsumer
import app.dispatch.ResponseWrapper
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.repository.DispatchAdapter
import app.repository.ModelMapper2
import app.repository.PointsRefreshHandler
import io.reactivex.internal.functions.CallbackTypes
import kotlinx.coroutines.coroutineScope
import zk.AppConfig

class FinishBenefitsWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork() = coroutineScope {
        // task_id falls back to 68 when it is absent or not an Int.
        val taskId = inputData.keyValueMap["task_id"] as? Int ?: 68
        val uid = AppConfig.loginStatus()
        // With no logged-in user, nothing is sent and the work still counts as a success.
        if (uid == 0) {
            return@coroutineScope Result.success()
        }
        val readerRepository = AppConfig.readerRepository()
        val ok = readerRepository.store.bookApi.finishTask(taskId).map(
            CallbackTypes.function(DispatchAdapter(ModelMapper2(14), 11))
        ).doOnSuccess(
            DispatchAdapter(
                PointsRefreshHandler(readerRepository, 5), 16
            )
        ).onErrorResumeNext(CallbackTypes.function(DispatchingConsumer(ResponseWrapper(1), 2)) as io.reactivex.functions.Function<Throwable, io.reactivex.Single<Any>>).ignoreElement()
            .blockingGet()
        // Completable.blockingGet returns the error that ended the chain, or null on completion. A
        // non-null value therefore means the request or its handlers failed.
        if (ok != null) {
            Result.failure()
        } else {
            Result.success()
        }
    }
}
