/*
 * Attaches to a SplashActivity through ThemeCheckListener, passing 26. install applies the
 * activity theme, and below API 33 it also listens for child changes on the window decor view.
 */
package app.splash

import android.os.Build
import android.util.TypedValue
import android.view.ViewGroup
import group.deny.highlight.ThemeCheckListener

class SplashDecorHelper constructor(activity: SplashActivity) : ThemeCheckListener(activity, 26) {
    private val hierarchyListener = SplashHierarchyChangeListener(this, activity)

    override fun install() {
        val activity = activity as SplashActivity
        applyTheme(activity.theme, TypedValue())
        // On API 33 and above no hierarchy listener is attached.
        if (Build.VERSION.SDK_INT < 33) {
            (activity.window.decorView as ViewGroup).setOnHierarchyChangeListener(hierarchyListener)
        }
    }
}
