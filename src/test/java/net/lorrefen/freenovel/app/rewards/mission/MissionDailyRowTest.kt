/*
 * Builds the daily task row and the check-in row directly in a themed activity, fills each with a
 * model made in place and renders it, then reads texts, visibility and enabled state by id. Button
 * taps go through the row's listener, and each test checks that the listener gets back the same
 * model the row was given.
 */
package net.lorrefen.freenovel.app.rewards.mission

import net.lorrefen.freenovel.StartRun
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.model.BenefitItem
import app.model.WelfareSignItem
import app.welfare2.CheckInGroup
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.rewards.mission.epoxy.MissionCheckInItem
import net.lorrefen.freenovel.app.rewards.mission.epoxy.MissionDailyItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** A daily task row (and the check-in row): what it offers for each task state, and that its button reports the task. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class MissionDailyRowTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java)
        .also { it.get().setTheme(R.style.AppTheme) }.setup().get()

    /**
     * Only status, max and progress vary; every other argument is fixed, so expected texts such as
     * "+5 coins" hold for every row built here.
     */
    private fun task(status: String, max: Int = 0, progress: Int = 0) = BenefitItem(
        7, "coins", 5, status, "Read", "", "", max, progress, "min", "", "", 0, "", "", 0, 0, 5, 2, 0L, 0
    )

    /**
     * bind() runs last, once the task, first-row flag and listener are set.
     */
    private fun row(task: BenefitItem, first: Boolean = false, onClick: (BenefitItem) -> Unit = {}) =
        MissionDailyItem(activity).apply { daily = task; firstItem = first; dailyListener = onClick; bind() }

    private fun MissionDailyItem.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Checks the view's own visibility only, not whether its parents are shown.
     */
    private fun MissionDailyItem.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun eachStateOffersItsAction() {
        // Progress 3 of max 10 gives the "(3/10)" suffix; as the first row it shows no divider.
        val going = row(task("hang_in_the_air", max = 10, progress = 3), first = true)
        assertEquals(listOf("Read (3/10)", "+5 coins", "Go"),
            listOf(going.text(R.id.mission_daily_name), going.text(R.id.mission_daily_desc), going.text(R.id.mission_daily_button_text)))
        assertEquals(listOf(true, false), listOf(going.shown(R.id.mission_daily_progress), going.shown(R.id.v_divider)))

        val received = row(task("already_received"))
        assertEquals(false, received.findViewById<View>(R.id.mission_daily_button).isEnabled)
        // A claimed task shows the image in place of the label.
        assertEquals(listOf(true, false), listOf(received.shown(R.id.mission_daily_button_image), received.shown(R.id.mission_daily_button_text)))

        // Marked selected before the row binds; the expected description then carries "(2/5)".
        val reuse = task("receive").also { it.selected = true }
        var claimed: BenefitItem? = null
        val claim = row(reuse) { claimed = it }
        assertEquals(listOf("+5 coins (2/5)", "Claim"), listOf(claim.text(R.id.mission_daily_desc), claim.text(R.id.mission_daily_button_text)))
        activity.setContentView(claim)
        // Attaches the row and runs main-looper work due within 20 ms before the tap.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        StartRun.click(claim.findViewById<View>(R.id.mission_daily_button))
        assertEquals(reuse, claimed)
    }

    @Test
    fun checkInRowOffersTheNextDaysCheckIn() {
        fun day(n: Int, status: String) = WelfareSignItem(n, 10, 10, status, "", false, "2026-12-${10 + n}")
        // Days 1 and 2 signed and day 3 unsigned, with the group's today set; this renders as
        // already checked in.
        val today = CheckInGroup(listOf(day(1, "signed"), day(2, "signed"), day(3, "unsigned")), "10", "10", "2026-12-12", 0, 0, -1, "", "")
        // copy changes only the date, so the days still show day 3 unsigned.
        val nextDay = today.copy(todayDate = "2026-12-13")
        var checkedIn: CheckInGroup? = null
        val row = MissionCheckInItem(activity).apply { checkInListener = { checkedIn = it } }
        activity.setContentView(row)
        row.sign = today
        row.render()
        val button = row.findViewById<TextView>(R.id.check_in_tv)
        assertEquals("Checked in", button.text.toString())
        // The page stays open into the next day: the row is shown again for that day, not yet checked in.
        row.sign = nextDay
        row.render()
        // Runs work posted by the second render before the label is read again.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        assertEquals("Check in", button.text.toString())
        StartRun.click(button)
        // The listener gets the group last set on sign, not the first one.
        assertEquals(nextDay, checkedIn)
    }
}
