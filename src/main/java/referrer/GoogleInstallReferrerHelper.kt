package referrer

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import group.deny.free.data.ReportInstallReferrerWorker

/** Starts the install-referrer report once per install. */
class GoogleInstallReferrerHelper private constructor() {

    /**
     * With Google Play services present, enqueues ReportInstallReferrerWorker (it reads the
     * referrer and reports it); a report already queued or done is kept.
     */
    fun begin(servicesAvailable: Boolean) {
        if (!servicesAvailable) return
        work.AppConstants.workManager.enqueueUniqueWork(
            "ReportInstallReferrerWorker",
            ExistingWorkPolicy.KEEP,
            OneTimeWorkRequest.Builder(ReportInstallReferrerWorker::class.java).build()
        )
    }

    companion object {
        @JvmStatic
        val instance: GoogleInstallReferrerHelper by lazy { GoogleInstallReferrerHelper() }
    }
}
