package net.lorrefen.freenovel.app.rewards

import android.os.Looper
import android.view.View
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.StartRun
import net.lorrefen.freenovel.app.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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
    private fun openRewards(email: String, password: String): RewardsActivity {
        val main = StartRun().launch() as MainActivity
        StartRun.signIn(email, password)
        main.showTab(3)
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<View>(R.id.account_center_lottery).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(main).nextStartedActivity
        assertTrue(intent.component!!.className, intent.component!!.className == RewardsActivity::class.java.name)
        return Robolectric.buildActivity(RewardsActivity::class.java, intent).setup().get()
    }

    @Test fun mineLotteryOpensRewardsWithTheDailyTasks() {
        val rewards = openRewards("ana@example.org", "ana-pass")
        val tasks = listOf("Read for 10 minutes", "Add a book to the library", "Share a book")
        var texts = emptyList<String>()
        StartRun.waitFor(10) { texts = StartRun.visibleTexts(rewards.window.decorView); texts.containsAll(tasks) }
        assertTrue(texts.toString(), texts.containsAll(tasks))
    }

    /** Ben checks in (the stand-in keeps it): the check-in row then shows today checked in. */
    @Test fun checkInMarksTodayCheckedIn() {
        val rewards = openRewards("ben@example.org", "ben-pass")
        val page = { rewards.window.decorView }
        StartRun.waitForTexts(page, "Check in")
        StartRun.tap(page(), "Check in")
        StartRun.waitForTexts(page, "Checked in")
    }
}
