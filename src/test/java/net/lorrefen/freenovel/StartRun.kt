package net.lorrefen.freenovel

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.Backend
import config.AppConfig
import java.net.URI
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Drives the app under Robolectric the way a device would: starts the launcher activity from the
 * launcher intent, then each activity the app starts in turn (explicit or resolved from the
 * manifest's intent filters), until the app rests.
 */
class StartRun {
    val opened = mutableListOf<ActivityController<out Activity>>()
    val current: Activity get() = opened.last().get()

    fun launch(maxSeconds: Int = 20): Activity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        open(intent)
        // The app's timers run on real time; the main looper's clock is moved on with it (the
        // splash posts its navigation delayed) until, past the launcher, nothing more starts.
        val end = System.currentTimeMillis() + maxSeconds * 1000L
        var quietSince = System.currentTimeMillis()
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            agreeToPrivacy()
            val next = opened.asReversed().firstNotNullOfOrNull { shadowOf(it.get()).nextStartedActivity }
                ?: shadowOf(app).nextStartedActivity
            if (next != null) {
                open(next)
                quietSince = System.currentTimeMillis()
            } else if (opened.size > 1 && !current.isFinishing && System.currentTimeMillis() - quietSince > 1000) {
                // Past the launcher and nothing new for a second: the app rests.
                break
            } else {
                Thread.sleep(50)
            }
        }
        return current
    }

    /** Taps "agree" on the splash's privacy agreement when it shows, as a first-time user does. */
    private fun agreeToPrivacy() {
        val activity = current as? FragmentActivity ?: return
        val id = activity.resources.getIdentifier("privacy_agree", "id", activity.packageName)
        fun dialogs(manager: FragmentManager): List<DialogFragment> =
            manager.fragments.flatMap { (if (it is DialogFragment) listOf(it) else emptyList()) + dialogs(it.childFragmentManager) }
        for (dialog in dialogs(activity.supportFragmentManager)) {
            if (dialog.dialog?.isShowing == true) dialog.dialog?.findViewById<View>(id)?.performClick()
        }
    }

    private fun open(intent: Intent) {
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.resolveActivity(intent, 0)
            ?: error("no activity of the app takes $intent")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(info.activityInfo.name) as Class<Activity>
        opened += Robolectric.buildActivity(type, intent).setup()
    }

    companion object {
        /**
         * Starts the backend stand-in where the app's API client points: AppConfig makes that client
         * once per sandbox, so test classes after the first reuse the first one's port.
         */
        fun startBackend(): Backend {
            val fresh = Backend.start(0)
            System.setProperty("freenovel.api.url", fresh.baseUrl())
            val url = AppConfig.apiClient.baseUrl
            return if (url == fresh.baseUrl()) fresh else fresh.also { it.stop() }.let { Backend.start(URI(url).port) }
        }

        /** The texts the view tree shows, in drawing order. */
        fun visibleTexts(root: View): List<String> {
            val out = mutableListOf<String>()
            fun walk(v: View) {
                if (!v.isShown) return
                if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
                if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            walk(root)
            return out
        }
    }
}
