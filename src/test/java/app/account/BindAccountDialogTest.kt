/*
 * Shows BindAccountDialog in a fresh themed activity once per button, clicks that button, then
 * checks the answer recorded and that the dialog has left.
 */
package app.account

import net.lorrefen.freenovel.StartRun
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import net.lorrefen.freenovel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/** The bind-account notice: each button closes it, and the two answer buttons tell the listener. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)  // no conscrypt native library for this machine's CPU
class BindAccountDialogTest {
    @Test fun eachButtonClosesTheNoticeAndTheAnswersReachTheListener() {
        // The test expects btn_cancel to report onConfirm and btn_confirm to report onCancel;
        // close reports neither, so the answer stays empty.
        for ((button, expected) in listOf(R.id.btn_cancel to "confirm", R.id.btn_confirm to "cancel", R.id.close to "")) {
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
                // The theme is set before setup() creates the activity, so its views inflate under
                // the app theme.
                it.get().setTheme(R.style.AppTheme)
            }.setup().get()
            var answer = ""
            val dialog = BindAccountDialog()
            dialog.listener = object : DialogCallback {
                override fun onConfirm() { answer = "confirm" }
                override fun onCancel() { answer = "cancel" }
            }
            dialog.show(activity.supportFragmentManager, "bind")
            // Runs the pending show transaction so requireView finds the layout.
            shadowOf(Looper.getMainLooper()).idle()
            StartRun.click(dialog.requireView().findViewById<View>(button))
            // Lets the dismissal finish before isAdded is read.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(expected, answer)
            assertFalse(dialog.isAdded)
        }
    }
}
