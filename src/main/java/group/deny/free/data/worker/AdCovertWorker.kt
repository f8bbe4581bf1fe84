/*
 * Sends an attribution event report to the remote API. The request body is built from the worker's
 * input data plus the app's first install time in seconds. Non-empty reports are sent only while
 * the cached "report_ad_convert" flag is true, and a successful send calls the repository's
 * disableAdConvertReport. Empty reports ignore the flag. Any error from the Completable makes the
 * work fail.
 */
package group.deny.free.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import core.AppConfig
import group.deny.free.config.DeviceIds
import io.reactivex.Completable
import kotlinx.coroutines.coroutineScope
import app.repository.UserDataRepository

class AdCovertWorker(
    val context: Context,
    params: WorkerParameters,
) :
    CoroutineWorker(context, params) {
    override suspend fun doWork(): androidx.work.ListenableWorker.Result = coroutineScope {
        val data = mutableMapOf<String, String>()
        var isEmptyReport = false
        DeviceIds.getAppId(context)

        // "isEmptyReport" is read as a Boolean and is not sent, and "attributionStatus" is renamed
        // to "attribution_status". Every other key is copied as-is. A value of any other type
        // throws ClassCastException.
        inputData.keyValueMap.map {
            if ("isEmptyReport" == it.key) {
                isEmptyReport = it.value as Boolean
            } else if ("attributionStatus" == it.key) {
                data["attribution_status"] = it.value as String
            } else {
                data[it.key] = it.value as String
            }
        }

        val packageName = applicationContext.packageName
        // firstInstallTime is in milliseconds, and integer division truncates it to whole seconds,
        // so 5999 becomes "5".
        val firstInstallTime =
           (applicationContext.packageManager.getPackageInfo(packageName, 0).firstInstallTime / 1000).toString()
        // Set after the input loop, so it overwrites an input key with the same name.
        data["ndl_install_time"] = firstInstallTime
        val error: Throwable? = AppConfig.store
            .let { sessionManager ->
                val repository = UserDataRepository(sessionManager)
                when {
                    isEmptyReport -> sessionManager.remoteApi.service.reportAdjustEvent(data)
                    else -> if (sessionManager.cacheStore.getBoolean("report_ad_convert", true)) {
                        sessionManager.remoteApi.service.reportAdjustEvent(data)
                            .doOnComplete { repository.disableAdConvertReport() }
                    } else {
                        // Nothing is sent, and the worker reports success.
                        Completable.complete()
                    }
                }
            }.blockingGet()

        if (error == null) {
            androidx.work.ListenableWorker.Result.success()
        } else {
            androidx.work.ListenableWorker.Result.failure()
        }
    }
}
