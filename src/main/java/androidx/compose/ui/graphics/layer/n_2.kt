package androidx.compose.ui.graphics.layer

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

// Keyboard, system-bar, install-time and store-page helpers of the app's screens.
object n_2 {

    // Shows the soft keyboard on [view] (focusing it first) or hides it from the view's window.
    @JvmStatic
    fun setKeyboardShown(view: View?, show: Boolean) {
        if (view == null) return
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (show) {
            view.requestFocus()
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        } else {
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    // Hides the status and navigation bars of the view's window; they come back on a swipe.
    @JvmStatic
    fun hideSystemBars(view: View) {
        val controller = ViewCompat.getWindowInsetsController(view) ?: return
        controller.systemBarsBehavior = androidx.core.view.WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        controller.hide(WindowInsetsCompat.Type.systemBars())
    }

    // Shows the status and navigation bars of the view's window again.
    @JvmStatic
    fun showSystemBars(view: View) {
        ViewCompat.getWindowInsetsController(view)?.show(WindowInsetsCompat.Type.systemBars())
    }

    // The time (epoch millis) the app was first installed.
    @JvmStatic
    fun firstInstallTime(context: Context): Long = context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime

    // Opens the store page of [packageName] in the store app [storePackage], or in the browser when
    // that app is missing.
    @JvmStatic
    fun openStorePage(context: Context, packageName: String, storePackage: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            .setPackage(storePackage).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
