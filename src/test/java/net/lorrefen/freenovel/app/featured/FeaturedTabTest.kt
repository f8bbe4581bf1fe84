package net.lorrefen.freenovel.app.featured

import android.os.Looper
import androidx.fragment.app.Fragment
import net.lorrefen.freenovel.StartRun
import net.lorrefen.freenovel.app.main.MainActivity
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderActivityNew
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import java.time.Duration

/** The Featured tab from the start: its home rows, its popups, its channel pages and a book tapped there. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class FeaturedTabTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { StartRun.backend }
    }

    private val run = StartRun()
    private val main = run.launch() as MainActivity
    private val featured: FeaturedFragment get() = main.supportFragmentManager.findFragmentByTag("FeaturedFragment") as FeaturedFragment

    @Test fun homePageShowsTheStandInsRowsAndTheCheckInDialogAndATapOpensTheReader() {
        StartRun.waitForTexts({ featured.view }, "Male", "Female", "Salt and Starlight")
        assertNotNull(featured.childFragmentManager.findFragmentByTag("HomeCheckInRewardDialog"))
        // The home page is a page of the pager, not a dialog window of its own over the main screen.
        assertNull(featured.childFragmentManager.fragments.filterIsInstance<net.lorrefen.freenovel.app.home.HomeFragment>().single().dialog)

        StartRun.tap(featured.requireView(), "Salt and Starlight")
        val started = shadowOf(main).nextStartedActivity
        assertEquals(ReaderActivityNew::class.java.name, started.component!!.className)
        assertEquals(102, started.getIntExtra("book_id", 0))
    }

    /** A message closes the check-in dialog 2.5 seconds on; the app left before then, it closes once the app is back. */
    @Test fun theCheckInDialogsMessageClosesItAfterTheAppIsBackNotWhileItIsLeft() {
        fun dialog() = featured.childFragmentManager.findFragmentByTag("HomeCheckInRewardDialog") as HomeCheckInRewardDialog?
        StartRun.waitFor("the check-in dialog") { dialog()?.view != null }
        // The check-in's answer carries a message (the stand-in's has none).
        dialog()!!.viewModel.checkinMessage.onNext("Checked in")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Checked in", dialog()!!.binding.successTitle.text.toString())
        // The user leaves the app within the 2.5 seconds, and comes back.
        run.opened.last().pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertNotNull(dialog())
        run.opened.last().restart().start().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertNull(dialog())
    }

    @Test fun thePopupActFetchedAtTheStartShowsOverTheHomePageAndItsCloseAreaClosesIt() {
        StartRun.waitFor("the popup act", 30) { featured.childFragmentManager.findFragmentByTag("PopupActDialog") != null }
        val popup = featured.childFragmentManager.findFragmentByTag("PopupActDialog") as PopupActDialog
        assertEquals("Limited free week", popup.mPopupAct.title)
        assertTrue(popup.dialog!!.isShowing)
        // A tap on the picture's close area (its top right corner) closes it.
        val cover = popup.binding.dialogPopupActCover
        StartRun.touchAt(cover, cover.width * 0.95f, cover.height * 0.05f)
        StartRun.waitFor("the popup act closed") { featured.childFragmentManager.findFragmentByTag("PopupActDialog") == null }
    }

    @Test fun aChannelPageShowsThatChannelsBooksAndATapOpensTheReader() {
        StartRun.waitForTexts({ featured.view }, "Male")
        featured.binding.mainTypePager.currentItem = 1
        fun page(): Fragment? = featured.childFragmentManager.fragments.firstOrNull { it is app.loadmore.HomeFragment && it.arguments?.getString("channel_id") == "1" }
        val shown = StartRun.waitForTexts({ page()?.view }, "The Iron Garden")
        assertFalse(shown.contains("Salt and Starlight"))

        StartRun.tap(page()!!.requireView(), "The Iron Garden")
        val started = shadowOf(main).nextStartedActivity
        assertEquals(ReaderActivityNew::class.java.name, started.component!!.className)
        assertEquals(101, started.getIntExtra("book_id", 0))
    }

    /** The popup act shows once: the Featured tab opened again doesn't show it again. */
    @Test fun thePopupActShowsOnceNotAgainWhenTheTabComesBack() {
        fun popup() = featured.childFragmentManager.findFragmentByTag("PopupActDialog") as PopupActDialog?
        StartRun.waitFor("the popup act", 30) { popup() != null }
        val cover = popup()!!.binding.dialogPopupActCover
        StartRun.touchAt(cover, cover.width * 0.95f, cover.height * 0.05f)
        StartRun.waitFor("the popup act closed") { popup() == null }
        main.showTab(0)
        StartRun.waitFor("the library tab") { main.supportFragmentManager.findFragmentByTag("FeaturedFragment") == null }
        main.showTab(1)
        StartRun.waitForTexts({ featured.view }, "Salt and Starlight")
        StartRun.waitFor(5) { popup() != null }
        assertNull(popup())
    }
}
