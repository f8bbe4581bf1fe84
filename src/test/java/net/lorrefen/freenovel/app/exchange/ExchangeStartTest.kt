package net.lorrefen.freenovel.app.exchange

import android.os.Looper
import android.view.View
import config.AppConfig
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowToast

/** The VIP centre from the start: Mine's remove-ads entry, as Ana, shows her header with the stand-in's VIP offer (she is no member). */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ExchangeStartTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { StartRun.backend }
    }

    @After fun signOut() = StartRun.signOut()

    @Test fun mineRemoveAdsOpensTheVipCentreForAna() {
        val main = StartRun().launch() as MainActivity
        StartRun.signIn("ana@example.org", "ana-pass")
        assertEquals(1, AppConfig.userId())

        main.showTab(3)
        shadowOf(Looper.getMainLooper()).idle()
        StartRun.click(main.findViewById<View>(R.id.exchange_to_remove_ads))
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(ExchangeActivity::class.java.name, intent.component!!.className)
        val vip = Robolectric.buildActivity(ExchangeActivity::class.java, intent).setup().get()
        val shown = listOf("Join membership", "Ana", "Join now")
        var texts = emptyList<String>()
        StartRun.waitFor(10) { texts = StartRun.visibleTexts(vip.window.decorView); texts.containsAll(shown) }
        assertTrue(texts.toString(), texts.containsAll(shown))
    }

    /** Cleo, a member in the stand-in's data, claims today's member reward in the VIP centre. */
    @Test fun memberClaimsTheDailyReward() {
        val main = StartRun().launch() as MainActivity
        StartRun.signIn("cleo@example.org", "cleo-pass")
        main.showTab(3)
        shadowOf(Looper.getMainLooper()).idle()
        StartRun.click(main.findViewById<View>(R.id.exchange_to_remove_ads))
        shadowOf(Looper.getMainLooper()).idle()
        val vip = Robolectric.buildActivity(ExchangeActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val page = { vip.window.decorView }
        StartRun.waitForTexts(page, "Cleo", "Claim")
        // Tapped twice before the stand-in answers: the second claim of the day is refused, the first one's shows.
        synchronized(StartRun.backend) { repeat(2) { StartRun.tap(page(), "Claim") } }
        StartRun.waitForTexts(page, "Claimed")
        assertEquals("Claimed", ShadowToast.getTextOfLatestToast())
    }
}
