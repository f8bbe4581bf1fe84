/*
 * Tests that AppUpdateDialog takes its title, description and button texts from argument keys, and
 * that a button tap runs the matching callback. The dialog closes only when the "dia_dismiss" flag
 * is set. Both tests open the dialog through the show helper.
 */
package net.lorrefen.freenovel.app.dialog

import net.lorrefen.freenovel.StartRun
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import net.lorrefen.freenovel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/** The update tips dialog: texts from its arguments, a button runs its callback and closes it. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)  // no conscrypt native library for this machine's CPU
class AppUpdateDialogTest {
    /**
     * Opens the dialog with the given arguments over a themed activity that has been set up.
     */
    private fun show(args: Bundle): AppUpdateDialog {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
            it.get().setTheme(R.style.AppTheme)
        }.setup().get()
        val dialog = AppUpdateDialog().apply { arguments = args }
        dialog.show(activity.supportFragmentManager, "update")
        // Idling the main looper runs the pending fragment transaction, so the dialog is added and
        // its view exists before requireView is called.
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test fun showsItsTextsAndAButtonRunsItsCallbackThenCloses() {
        var answer = ""
        val dialog = show(Bundle().apply {
            putString("dia_title", "Version 2.0")
            putString("dia_desc", "Faster reading")
            putString("dia_positive", "Update")
            putBoolean("dia_dismiss", true)
        })
        // The callback is set after the dialog is shown, so this test relies on the tap reading it
        // when the button is tapped.
        dialog.onPositive = { answer = "update" }
        val view = dialog.requireView()
        assertEquals("Version 2.0", view.findViewById<TextView>(R.id.title).text)
        assertEquals("Faster reading", view.findViewById<TextView>(R.id.content).text)
        assertEquals("Update", view.findViewById<TextView>(R.id.positive).text)

        StartRun.click(view.findViewById<TextView>(R.id.positive))
        // The dismissal is queued on the main looper, so the looper is idled before isAdded is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("update", answer)
        assertFalse(dialog.isAdded)
    }

    @Test fun withoutTheDismissFlagAButtonLeavesItOpen() {
        var later = false
        // Only the negative text is given and "dia_dismiss" is left out, so the dialog must stay
        // open after the tap.
        val dialog = show(Bundle().apply { putString("dia_negative", "Later") })
        dialog.onNegative = { later = true }
        StartRun.click(dialog.requireView().findViewById<TextView>(R.id.negative))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(later)
        assertTrue(dialog.isAdded)
    }
}
