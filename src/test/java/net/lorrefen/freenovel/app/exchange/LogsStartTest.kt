package net.lorrefen.freenovel.app.exchange

import android.app.Activity
import android.os.Looper
import android.view.View
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.StartRun
import net.lorrefen.freenovel.app.exchange.coins.CoinsLogActivity
import net.lorrefen.freenovel.app.exchange.points.PointsLogActivity
import net.lorrefen.freenovel.app.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/** The coins and points logs from the start: Mine's balances, tapped as Ana, open their log pages. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class LogsStartTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { StartRun.backend }
    }

    @After fun signOut() = StartRun.signOut()

    /** Launches the app as [email], then opens Mine's coins and points logs by tap, handing each log page to [check]. */
    private fun openEachLog(email: String, password: String, beforeMine: () -> Unit = {}, check: (Activity) -> Unit) {
        val main = StartRun().launch() as MainActivity
        StartRun.signIn(email, password)
        beforeMine()
        main.showTab(3)
        shadowOf(Looper.getMainLooper()).idle()
        for ((id, type) in listOf(R.id.coins to CoinsLogActivity::class.java, R.id.points to PointsLogActivity::class.java)) {
            StartRun.click(main.findViewById<View>(id))
            shadowOf(Looper.getMainLooper()).idle()
            val intent = shadowOf(main).nextStartedActivity
            assertEquals(type.name, intent.component!!.className)
            check(Robolectric.buildActivity(type, intent).setup().get())
        }
    }

    @Test fun mineCoinsAndPointsOpenTheirLogPages() = openEachLog("ana@example.org", "ana-pass") { log ->
        assertNotNull(log.findViewById<View>(R.id.product_list))
    }

    /** Ben checks in (the stand-in grants its reward once a day), then Mine's coins and points open his logs with that row. */
    @Test fun coinsAndPointsLogsListTheCheckInReward() = openEachLog("ben@example.org", "ben-pass", beforeMine = {
        Thread { (config.AppConfig.dataStore().remoteApi.b as lj.BookApi).getSignDialogRecommend(0, 0).blockingGet() }.apply { start(); join() }
    }) { log ->
        StartRun.waitForTexts({ log.window.decorView }, "Daily check-in", "+10")
    }

    /** Lea's logs hold 16 rewards: scrolled to their end, each log loads the next page after its date header and lists every reward. */
    @Test fun coinsAndPointsLogsLoadEveryRewardOnScroll() = openEachLog("lea@example.org", "lea-pass") { log ->
        val list = log.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.product_list)
        val seen = StartRun.waitForTexts({ list }, "Reward 16").toMutableSet()
        StartRun.waitFor("every reward listed in ${log.javaClass.simpleName}") { list.scrollBy(0, 300); seen += StartRun.visibleTexts(list); (1..16).all { "Reward $it" in seen } }
    }
}
