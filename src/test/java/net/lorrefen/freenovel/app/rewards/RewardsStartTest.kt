package net.lorrefen.freenovel.app.rewards

import android.Manifest
import android.content.Intent
import android.os.Looper
import androidx.work.WorkManager
import group.deny.free.data.worker.FinishBenefitsWorker
import android.view.View
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.StartRun
import net.lorrefen.freenovel.app.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.ConscryptMode

/** The rewards screen from the start: Mine's lottery entry opens it and its mission page lists the stand-in's tasks for Ana. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class RewardsStartTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { StartRun.backend }
    }

    @After fun signOut() = StartRun.signOut()

    /** Signs in, then opens the rewards screen as Mine's lottery entry does. */
    private fun openRewards(email: String, password: String): ActivityController<RewardsActivity> {
        val main = StartRun().launch() as MainActivity
        StartRun.signIn(email, password)
        main.showTab(3)
        shadowOf(Looper.getMainLooper()).idle()
        StartRun.click(main.findViewById<View>(R.id.account_center_lottery))
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(main).nextStartedActivity
        assertTrue(intent.component!!.className, intent.component!!.className == RewardsActivity::class.java.name)
        return Robolectric.buildActivity(RewardsActivity::class.java, intent).setup()
    }

    @Test fun mineLotteryOpensRewardsWithTheDailyTasks() {
        val rewards = openRewards("ana@example.org", "ana-pass").get()
        val tasks = listOf("Read for 10 minutes", "Add a book to the library", "Share a book")
        var texts = emptyList<String>()
        StartRun.waitFor(10) { texts = StartRun.visibleTexts(rewards.window.decorView); texts.containsAll(tasks) }
        assertTrue(texts.toString(), texts.containsAll(tasks))
    }

    /** Ivy checks in (the stand-in keeps it): the check-in row then shows today checked in. */
    @Test fun checkInMarksTodayCheckedIn() {
        // Opening the app signed in checks its user in (the home check-in): Ivy, whom no other run signs in, has today open.
        val rewards = openRewards("ivy@example.org", "ivy-pass").get()
        val page = { rewards.window.decorView }
        StartRun.waitForTexts(page, "Check in")
        StartRun.tap(page(), "Check in")
        StartRun.waitForTexts(page, "Checked in")
    }

    /** Ben shares the app from "Share a book" (its task finishes), comes back to the page and claims the reward. */
    @Test fun sharedTaskIsClaimedOnReturn() {
        val controller = openRewards("ben@example.org", "ben-pass")
        val page = { controller.get().window.decorView }
        StartRun.waitForTexts(page, "Share a book", "Go")
        // The task's own row (other tasks of Ben's may wait to be claimed too).
        fun row(): View { var v = StartRun.findText(page(), "Share a book") as View; while (v.findViewById<View>(R.id.mission_daily_button) == null) v = v.parent as View; return v }
        StartRun.click(row().findViewById<View>(R.id.mission_daily_button))
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(controller.get()).nextStartedActivity.action)
        val finishes = { WorkManager.getInstance(controller.get()).getWorkInfosByTag(FinishBenefitsWorker::class.java.name).get() }
        StartRun.waitFor("the share task's finish") { finishes().let { it.isNotEmpty() && it.all { w -> w.state.isFinished } } }
        controller.pause().resume()
        StartRun.waitForTexts(::row, "Claim")
        StartRun.click(row().findViewById<View>(R.id.mission_daily_button))
        StartRun.waitFor("the claimed row") { "Claim" !in StartRun.visibleTexts(row()) }
    }

    /** The events tab lists the stand-in's events (charge.task_list), the running one and the one over. */
    @Test fun eventsTabListsTheEvents() {
        val rewards = openRewards("ana@example.org", "ana-pass").get()
        val page = { rewards.window.decorView }
        StartRun.waitForTexts(page, "Events")
        StartRun.tap(page(), "Events")
        StartRun.waitForTexts(page, "Limited free week", "Check-in week")
    }

    /** Ana allows the calendar and turns the check-in reminder on: a week of evening reminders goes into the calendar. */
    @Test fun checkInReminderGoesIntoTheCalendar() {
        val calendar = Robolectric.setupContentProvider(CalendarStandIn::class.java, "com.android.calendar")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        val rewards = openRewards("ana@example.org", "ana-pass").get()
        StartRun.waitForTexts({ rewards.window.decorView }, "Check-in rules")
        StartRun.click(rewards.findViewById<View>(R.id.calendar_layout))
        shadowOf(Looper.getMainLooper()).idle()
        // The reminder's dialog (the Mine page's pop, a SimpleActionDialog, may show meanwhile).
        val reminder = ShadowDialog.getShownDialogs().last { it !is actiondialog.SimpleActionDialog }.window!!.decorView
        StartRun.waitForTexts({ reminder }, "Check in every day for more rewards", "Yes")
        StartRun.tap(reminder, "Yes")
        StartRun.waitFor("the reminder's toast") { ShadowToast.getTextOfLatestToast() == "Reminder turned on" }
        assertEquals(7, calendar.rows["events"]?.size)
        assertEquals(7, calendar.rows["reminders"]?.size)
    }
}
