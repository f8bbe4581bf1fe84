/*
 * Lifecycle-bound helper around the Play in-app update API. startUpdateFlow asks the update
 * manager for update info and hands the result to an UpdateInfoListener built from the status, 11
 * and this observer, then registers the install listener. ON_DESTROY removes that listener.
 * Subclasses implement onUpdateDownloaded, and completeUpdate2 asks the manager to finish the
 * update.
 */
package app.update

import android.app.Activity
import androidx.compose.runtime.snapshots.p_2
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.config.AppConfig
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

abstract class AppUpdateObserver(activity: FragmentActivity) : LifecycleObserver {

    val activity: Activity = activity

    /**
     * The manager is created from the activity on first use and then reused by every later call.
     */
    private val appUpdateManager = lazy {
        AppUpdateManagerFactory.create(this.activity)
    }

    fun getAppUpdateManager(): AppUpdateManager {
        return appUpdateManager.value
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        getAppUpdateManager().unregisterListener(installListener)
    }

    /**
     * One listener instance is kept, so the object registered in startUpdateFlow is the same one
     * removed on destroy.
     */
    private val installListener = InstallStateUpdater(this)

    abstract fun onUpdateDownloaded()

    fun startUpdateFlow(status: Int) {
        getAppUpdateManager().appUpdateInfo
            .addOnSuccessListener(
                UpdateInfoListener(
                    p_2(
                        status,
                        11,
                        this
                    )
                )
            )
        // Each call registers the listener again, and it is removed only at ON_DESTROY.
        getAppUpdateManager().registerListener(installListener)
    }

    fun completeUpdate2() {
        getAppUpdateManager().completeUpdate()
    }
}
