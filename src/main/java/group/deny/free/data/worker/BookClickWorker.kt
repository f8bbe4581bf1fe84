/*
 * Reports a book click to the remote API from a WorkManager job. doWork copies the input data into
 * a string query map, then calls initDeviceId, which sets the shared timestamp and authToken
 * fields. Only after that call are both values added to the map, and the reporting call is awaited
 * with blockingGet.
 */
package group.deny.free.data.worker

import android.content.Context
import androidx.credentials.t_2
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import group.deny.free.config.DeviceIds
import io.reactivex.internal.operators.single.j
import kotlinx.coroutines.coroutineScope
import lj.BookApi
import zk.AppConfig

/**
 * 报告书籍点击
 */
class BookClickWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    private val appContext = context
    private var timestamp = System.currentTimeMillis() / 1000
    private var authToken = ""

    private suspend fun initDeviceId() {
        val deviceId = DeviceIds.loadDeviceId(application = appContext)
        // This replaces the seconds value set at construction with milliseconds, so the sent
        // timestamp equals the one that was hashed.
        timestamp = System.currentTimeMillis()
        // MD5 of device id + salt + timestamp
        authToken = t_2.md5Hex(deviceId + "wghxlb2p" + timestamp).orEmpty()
    }

    override suspend fun doWork(): ListenableWorker.Result = coroutineScope {
        val paramsMap = inputData.keyValueMap
        val queryMap = mutableMapOf<String, String>()
        paramsMap.map {
            // Each input value is cast to String, so a non-string entry throws here.
            queryMap[it.key] = it.value as String
            it
        }
        val repository = AppConfig.provideBookRepository()
        initDeviceId()
        // These keys are written after the input copy, so they replace any input entries with the
        // same names.
        queryMap["timestamp"] = timestamp.toString()
        queryMap["auth_token"] = authToken
        queryMap.toString()
        val apiHolder: j = repository.store.remoteApi
        if ((apiHolder.b as BookApi).reportBookClick(queryMap).blockingGet() != null) {
            androidx.work.ListenableWorker.Result.failure()
        } else {
            ListenableWorker.Result.success()
        }
    }
}
