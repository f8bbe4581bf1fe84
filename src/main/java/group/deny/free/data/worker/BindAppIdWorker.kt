/*
 * Binds the device app id to the cached distinct id and the install channel through the user
 * repository. Only the error, if any, decides whether WorkManager sees success or failure.
 */
package group.deny.free.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import core.AppConfig
import group.deny.free.config.DeviceIds
import kotlinx.coroutines.coroutineScope

class BindAppIdWorker(
    val context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result = coroutineScope {
        val repository = AppConfig.userRepository()
        val cacheStore = repository.store.cacheStore
        val distinctId = cacheStore.getString("distinct_id", "")
        // The install channel, as CommonConfig keeps it.
        val channel = AppConfig.channel()
        // When either value is blank, no request is made and the work is still marked successful
        // rather than failed.
        if (distinctId.isBlank() || channel.isBlank()) {
            return@coroutineScope Result.success()
        }
        val appId =
            DeviceIds.getAppId(context)
        // ignoreElement drops the bind result, and blockingGet returns the error or null.
        val error: Throwable? = repository
            .bindAppId(appId, distinctId, channel)
            .ignoreElement()
            .blockingGet()
        if (error == null) {
            Result.success()
        } else {
            androidx.work.ListenableWorker.Result.failure()
        }
    }

}
