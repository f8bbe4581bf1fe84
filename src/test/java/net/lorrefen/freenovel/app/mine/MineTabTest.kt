package net.lorrefen.freenovel.app.mine

import android.view.View
import app.binding.AccountCenterBinding
import net.lorrefen.freenovel.StartRun
import net.lorrefen.freenovel.app.login.EmailLoginTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** The Mine tab, signed in as Ana: her profile header, and no menu rows when the server sends none. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class MineTabTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() = EmailLoginTest.backend()
    }

    @Test fun mineShowsTheSignedInUserAndNoMenuWhenTheServerSendsNone() {
        EmailLoginTest.signIn()
        val main = EmailLoginTest.main
        main.showTab(3)
        var page: MineFragment? = null
        EmailLoginTest.waitFor { page = main.supportFragmentManager.findFragmentByTag(main.tabPages[3]) as MineFragment?; page?.view != null }
        EmailLoginTest.waitFor { "Ana" in StartRun.visibleTexts(page!!.requireView()) }
        assertTrue(StartRun.visibleTexts(page!!.requireView()).toString(), "Ana" in StartRun.visibleTexts(page!!.requireView()))
        val binding = page!!.binding as AccountCenterBinding
        // The points tile shows her points, the coins tile her coins, as plain numbers.
        assertEquals(config.AppConfig.currentUser()!!.score.toString(), binding.pointsValue.text.toString())
        assertEquals(config.AppConfig.currentUser()!!.level.toString(), binding.coinsValue.text.toString())
        assertEquals(View.GONE, binding.motionMenuUp.visibility)
        assertEquals(View.GONE, binding.motionMenuDown.visibility)
    }

    /** Finn, a member who is no author, reads the member line under his name, not the offer to join. */
    @Test fun aMemberReadsTheMemberLine() {
        val main = StartRun().launch() as net.lorrefen.freenovel.app.main.MainActivity
        StartRun.signIn("finn@example.org", "finn-pass")
        main.showTab(3)
        var page: MineFragment? = null
        EmailLoginTest.waitFor { page = main.supportFragmentManager.findFragmentByTag(main.tabPages[3]) as MineFragment?; page?.view != null }
        EmailLoginTest.waitFor { "Finn" in StartRun.visibleTexts(page!!.requireView()) }
        assertEquals(main.getString(net.lorrefen.freenovel.R.string.mine_vip_desc), (page!!.binding as AccountCenterBinding).vipDescription.text.toString())
    }
}
