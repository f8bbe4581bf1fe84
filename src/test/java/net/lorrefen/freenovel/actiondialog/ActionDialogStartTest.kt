package net.lorrefen.freenovel.actiondialog

import actiondialog.SimpleActionDialog
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.KeyEvent
import net.lorrefen.freenovel.ActionDialogDelegateFragment
import net.lorrefen.freenovel.FreeNovelApp
import net.lorrefen.freenovel.StartRun
import net.lorrefen.freenovel.app.bookdetail.BookDetailActivity
import net.lorrefen.freenovel.app.main.MainActivity
import net.lorrefen.freenovel.app.rewards.RewardsActivity
import net.lorrefen.freenovel.app.search.SearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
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
        StartRun.click(pop.binding.check)
        assertFalse(pop.isShowing)
        assertEquals("freenovelapp://navigator/discount/zone/1", shadowOf(main).nextStartedActivity.data.toString())
    }

    /** The first back press on a book's detail page, then on the Rewards page, shows the page's exit pop (the stand-in serves one for each). */
    @Test fun firstBackOnAPageShowsItsExitPop() {
        val run = StartRun()
        val main = run.launch() as MainActivity
        fun backShows(page: Activity, pop: String) {
            page.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            StartRun.waitForTexts({ ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView }, pop)
            assertFalse(page.isFinishing)
        }
        BookDetailActivity.start(main, "101", "search")
        val detail = run.openNext(main)
        // The page's pop delegate, made as the page shows, fetches the pops.
        StartRun.waitFor("the popups fetched") { (main.application as FreeNovelApp).adSession != null }
        backShows(detail, "Readers also liked")
        main.startActivity(Intent(main, RewardsActivity::class.java))
        backShows(run.openNext(main), "Your check-in is waiting")
    }

    /** The first back press on the search page shows its pop of books (kind 6), which stays until closed. */
    @Test fun firstBackOnSearchShowsItsBookListPop() {
        val run = StartRun()
        val main = run.launch() as MainActivity
        SearchActivity.start(main)
        val search = run.openNext(main)
        StartRun.waitFor("the popups fetched") { (main.application as FreeNovelApp).adSession != null }
        search.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        StartRun.waitForTexts({ ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView }, "Most read this week")
        val pop = ShadowDialog.getLatestDialog()
        StartRun.waitFor(2) { !pop.isShowing }
        assertTrue(pop.isShowing)
        assertFalse(search.isFinishing)
    }
}
