package group.deny.free.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import core.AppConfig
import kotlinx.coroutines.coroutineScope

/** The app's common config (v1/cfg/appCommon) for the cached site, fetched as the app starts (WorkerScheduleReceiver). */
class AppConfigWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result = coroutineScope {
        val error: Throwable? = AppConfig.getAppConfigRepository().fetchAppConfig().ignoreElement().blockingGet()
        if (error == null) Result.success() else Result.failure()
    }
}
