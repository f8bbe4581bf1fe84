/*
 * Shows each check-in dialog fragment in one themed host activity, drains the main looper so the
 * dialog exists, then reads its TextViews by id and drives its buttons or keys. Each test checks
 * the text a dialog builds from its arguments or fields, and whether a tap or back press runs
 * dismissCallback or closes the dialog.
 */
package net.lorrefen.freenovel.app.rewards.mission

import net.lorrefen.freenovel.StartRun
import android.os.Looper
import android.view.KeyEvent
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import net.lorrefen.freenovel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/** The check-in dialogs: the reward after a check-in (or a watched ad) and the calendar reminder offer. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class CheckInDialogsTest {

    /**
     * The theme is set on the activity before setup() creates it, so the dialog layouts inflate
     * with the app's attributes.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java)
        .also { it.get().setTheme(R.style.AppTheme) }.setup().get()

    private fun show(dialog: DialogFragment) {
        dialog.show(activity.supportFragmentManager, "dialog")
        // show() commits a fragment transaction that runs later on the main looper; without
        // idling, dialog is still null and text() fails.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun DialogFragment.text(id: Int) = dialog!!.findViewById<TextView>(id).text.toString()

    @Test
    fun successShowsTheRewardAndConfirmChainsOnlyWithoutAReadyAd() {
        // Counts dismissCallback calls over both dialogs: the plain one brings it to 1, and it
        // stays at 1 only if the ad-ready dialog's button skips its callback.
        var chained = 0
        val plain = CheckInSuccessDialog().apply { arguments = bundleOf("PREMIUM" to 15); dismissCallback = { chained++ } }
        show(plain)
        assertEquals("+15 Vouchers", plain.text(R.id.reward_text))
        assertEquals("OK", plain.text(R.id.confirm_button))
        StartRun.click(plain.dialog!!.findViewById<TextView>(R.id.confirm_button))
        assertEquals(1, chained)

        val withAd = CheckInSuccessDialog().apply {
            arguments = bundleOf("PREMIUM" to 15, "missionAdReady" to true, "btn_tips" to "Watch for more")
            dismissCallback = { chained++ }
        }
        show(withAd)
        assertEquals("Watch for more", withAd.text(R.id.confirm_button))
        StartRun.click(withAd.dialog!!.findViewById<TextView>(R.id.confirm_button))
        // The tap's dismissal is posted, so the looper is drained before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, chained)
        // A null dialog counts as not showing.
        assertFalse(withAd.dialog?.isShowing ?: false)
    }

    @Test
    fun reminderWordingFollowsWhetherItOpensAndWhereItCameFrom() {
        // Builds a reminder from the given argument pairs, shows it and returns it; with no pairs
        // it renders its defaults.
        fun reminder(vararg args: Pair<String, Any>) = CheckReminderDialog().apply { arguments = bundleOf(*args) }.also(::show)
        val open = reminder()
        assertEquals(listOf("Turn on the reminder so you never miss a check-in", "Agree"),
            listOf(open.text(R.id.reminder_tips), open.text(R.id.reminder_button)))
        val fromCalendar = reminder("clicked" to true)
        assertEquals("Turn on the check-in reminder", fromCalendar.text(R.id.reminder_tips))
        val closing = reminder("open" to false, "clicked" to true)
        assertEquals(listOf("Check in every day for more rewards", "Yes"),
            listOf(closing.text(R.id.reminder_tips), closing.text(R.id.reminder_button)))

        var accepted = false
        closing.dismissCallback = { accepted = true }
        StartRun.click(closing.dialog!!.findViewById<TextView>(R.id.reminder_button))
        assertEquals(true, accepted)
    }

    @Test
    fun watchedAdRewardClosesWithTheBackKey() {
        val reward = RewardReceiveDialog().apply { adsValue = 20 }
        show(reward)
        assertEquals("+20", reward.text(R.id.reward_tv))
        // A press of back: down, then up.
        val window = reward.dialog!!.window!!.decorView
        // A dialog acts on back only when the key comes up after it went down, so both events are
        // sent.
        window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(reward.dialog?.isShowing ?: false)
    }
}
