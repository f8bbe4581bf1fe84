/*
 * On any broadcast, it first reports the broadcast to the analytics helper and then schedules the
 * app's background workers. Every unique work name is enqueued with REPLACE, so a repeated
 * broadcast restarts that work instead of stacking duplicates.
 */
package app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.view.o_2
import androidx.work.ExistingWorkPolicy
import app.work.AppConstants
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

class WorkerScheduleReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        o_2.enqueueUniqueWorker(
            "BindAppIdWorker",
            null,
            AppConstants.workManager,
            "BindAppIdWorker",
            ExistingWorkPolicy.REPLACE
        )
        // With REPLACE, WorkManager cancels any pending or running work under the same unique name
        // before the new request takes its place.
        AppConstants.workManager.beginUniqueWork(
            "BookshelfPullWorker",
            ExistingWorkPolicy.REPLACE,
            AppConstants.buildWorkRequest("BookshelfPullWorker", null)
        ).enqueue()
        AppConstants.enqueueBookshelfWorkers()
        AppConstants.workManager.beginUniqueWork(
            "ActFetcherWorker",
            ExistingWorkPolicy.REPLACE,
            AppConstants.buildWorkRequest("ActFetcherWorker", null)
        ).enqueue()
        AppConstants.enqueueActWorkers()
        AppConstants.enqueueRemainingWorkers()
        o_2.enqueueUniqueWorker(
            "AppConfigWorker",
            null,
            AppConstants.workManager,
            "AppConfigWorker",
            ExistingWorkPolicy.REPLACE
        )
    }
}
