/*
 * Records which activity is in front and when any activity last paused, holding activities only
 * through weak references so the tracker does not keep them alive. On resume, it compares the
 * resuming activity with the one recorded at the previous resume before replacing it. Only
 * activities whose class name starts with the app's package also become appActivity.
 */
package net.lorrefen.freenovel

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

class ActivityTracker : Application.ActivityLifecycleCallbacks {
    var currentActivity: WeakReference<Activity>? = null
    var appActivity: WeakReference<Activity>? = null
    /**
     * Wall-clock milliseconds of the most recent pause of any activity, or 0 before the first
     * pause.
     */
    var lastPauseTime: Long = 0

    final override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    final override fun onActivityDestroyed(activity: Activity) {
    }

    final override fun onActivityPaused(activity: Activity) {
        lastPauseTime = System.currentTimeMillis()
    }

    final override fun onActivityResumed(activity: Activity) {
        val current = currentActivity
        // The same activity coming back after a pause lets its action dialog delegate refresh.
        if (current?.get() == activity
            && System.currentTimeMillis() - lastPauseTime > 100 && activity is BaseActivity) {
            val fragOrNull = activity.actionDialogFragment
            if (fragOrNull is ActionDialogDelegateFragment) {
                fragOrNull.fetchDialogData("APP")
            }
        }
        // Assigned only after the check above, so that comparison sees the activity recorded at
        // the previous resume.
        currentActivity = WeakReference(activity)
        // Case-sensitive prefix test, so activities from other packages replace currentActivity
        // but leave appActivity unchanged.
        if (activity.javaClass.name.startsWith("net.lorrefen", false)) {
            appActivity = WeakReference(activity)
        }
    }

    final override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    final override fun onActivityStarted(activity: Activity) {
    }

    final override fun onActivityStopped(activity: Activity) {
    }
}
