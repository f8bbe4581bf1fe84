/*
 * Tracks app foreground state and fans it out to listeners. registerListener creates the shared
 * listener set on first use and hooks activity lifecycle callbacks only then;
 * dispatchForegroundState walks the set in insertion order. isAppInForeground polls
 * ActivityManager for this package's process.
 */
package com.inmobi.media

import android.app.ActivityManager
import android.app.Application
import android.content.Context

internal object AppLifecycleTracker {
    @JvmField
    var listeners: LinkedHashSet<ForegroundListener>? = null

    @JvmStatic
    fun dispatchForegroundState(isForeground: Boolean) {
        // Dispatch does nothing until SdkHolder.sdk is set, and a listener that throws does not
        // stop the remaining ones.
        if (SdkHolder.sdk != null) {
            val currentListeners = listeners
            if (currentListeners != null)
                for (listener in currentListeners)
                    try {
                        listener.onForegroundState(isForeground)
                    } catch (e: Exception) {
                        e.message
                    }
        }
    }

    @JvmStatic
    fun registerListener(context: Context) {
        val listener = DefaultForegroundListener.instance
        // A null set marks the first call, so lifecycle callbacks are hooked only once; a failure
        // there is swallowed and never retried.
        if (listeners == null) {
            listeners = LinkedHashSet()
            val appContext = context.applicationContext
            try {
                (appContext as? Application)?.registerActivityLifecycleCallbacks(ForegroundActivityCallbacks(context))
            } catch (e: Throwable) {
            }
        }

        listeners?.add(listener)
    }

    @JvmStatic
    fun isAppInForeground(context: Context): Boolean {
        try {
            val activityManager = context.getSystemService("activity") as ActivityManager
            val processes = activityManager.runningAppProcesses
            if (processes != null && processes.isNotEmpty()) {
                val packageName = context.packageName
                val iterator = processes.iterator()
                while (iterator.hasNext()) {
                    val info = iterator.next()
                    // The first process named after the package decides: if it is not foreground,
                    // the loop stops and false is returned.
                    if (packageName == info.processName) {
                        // 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        if (info.importance == 100)
                            return true
                        break
                    }
                }
            }
        } catch (e: Exception) {
            e.message
        }

        return false
    }
}
