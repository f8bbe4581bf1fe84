package work

import androidx.lifecycle.LiveData
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.util.UUID

/** The app's work scheduler: one-time requests for its workers, named as the callers name them. */
object AppConstants {
    /** The unique work names that differ from their worker's class name. */
    private val workerClassNames = mapOf(
        "GetVipDailyRewardsWorkerFox" to "GetVipDailyRewardsWorker",
    )

    @JvmStatic
    val workManager: WorkManager
        get() = WorkManager.getInstance(config.AppConfig.appContext!!)

    /**
     * A one-time request for the worker of group.deny.free.data.worker that [name] names, with
     * [data] as its input (none when null).
     */
    @JvmStatic
    fun createWorkRequest(name: String, data: Data?): OneTimeWorkRequest {
        val className = "group.deny.free.data.worker." + (workerClassNames[name] ?: name)
        val builder = OneTimeWorkRequest.Builder(Class.forName(className).asSubclass(ListenableWorker::class.java))
        if (data != null) {
            builder.setInputData(data)
        }
        return builder.build()
    }

    @JvmStatic
    fun buildWorkRequest(name: String, data: Data?): OneTimeWorkRequest = createWorkRequest(name, data)

    @JvmStatic
    fun getWorkInfoLiveData(id: UUID): LiveData<WorkInfo?> = workManager.getWorkInfoByIdLiveData(id)

    // The app's start (WorkerScheduleReceiver) queues these groups after the shelf pull and the act fetch.
    /** The shelf's follow-up to its pull: the adds and removals queued since, pushed (BookshelfPushWorker). */
    @JvmStatic
    fun enqueueBookshelfWorkers() {
        workManager.enqueueUniqueWork("BookshelfPushWorker", androidx.work.ExistingWorkPolicy.REPLACE, createWorkRequest("BookshelfPushWorker", null))
    }

    /** The acts' follow-up to their fetch: no file names a worker of this group, so it queues none (the fetch itself stores and preloads the acts). */
    @JvmStatic
    fun enqueueActWorkers() {
    }

    /** The start's other works: no file names a worker of this group, so it queues none (the config fetch, AppConfigWorker, is queued last by the receiver itself). */
    @JvmStatic
    fun enqueueRemainingWorkers() {
    }

    // rfrag: the reader page queues the reading report as it pauses and as it closes.
    /** Queues the upload of the reading log not yet reported (ReadingReportWorker), once. */
    @JvmStatic
    fun scheduleReadingReport() {
        workManager.enqueueUniqueWork("ReadingReportWorker", androidx.work.ExistingWorkPolicy.KEEP, createWorkRequest("ReadingReportWorker", null))
    }
}
