package net.lorrefen.freenovel.actiondialog

import actiondialog.SimpleActionDialog
import android.graphics.drawable.BitmapDrawable
import net.lorrefen.freenovel.ActionDialogDelegateFragment
import net.lorrefen.freenovel.FreeNovelApp
import net.lorrefen.freenovel.StartRun
import net.lorrefen.freenovel.app.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog

/** The server-driven popups from the start: the Mine page fetches them through ActionDialogWorker and shows its own. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ActionDialogStartTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { StartRun.backend }
    }

    @Test fun minePagesPopShowsAndItsGoNowFollowsItsLink() {
        val main = StartRun().launch() as MainActivity
        main.showTab(3)
        val app = main.application as FreeNovelApp
        StartRun.waitFor("the popups fetched") { app.adSession != null }
        assertNotNull(main.supportFragmentManager.findFragmentByTag("ActionDialogDelegateFragment") as? ActionDialogDelegateFragment)
        // The Mine page's pop (show type 5), with its picture.
        StartRun.waitFor("the Mine page's pop") { (ShadowDialog.getLatestDialog() as? SimpleActionDialog)?.isShowing == true }
        val pop = ShadowDialog.getLatestDialog() as SimpleActionDialog
        StartRun.waitForTexts({ pop.window!!.decorView }, "Limited free week", "Four books free to read", "Go now")
        StartRun.waitFor("its picture") { pop.binding.cover.drawable is BitmapDrawable }
        // "Go now" closes it and opens the limited-free zone it links.
        pop.binding.check.performClick()
        assertFalse(pop.isShowing)
        assertEquals("freenovelapp://navigator/discount/zone/1", shadowOf(main).nextStartedActivity.data.toString())
    }
}
