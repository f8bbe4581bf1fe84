package net.lorrefen.freenovel.app.home.discount

import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.StartRun
import net.lorrefen.freenovel.app.featured.FeaturedFragment
import net.lorrefen.freenovel.app.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** The limited-free books from the start: a home section's "more", whose link names the limited-free zone. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class DiscountLinkTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { StartRun.backend }
    }

    @Test fun aSectionsMoreOpensTheLimitedFreeZone() {
        val run = StartRun()
        val main = run.launch() as MainActivity
        val featured = main.supportFragmentManager.findFragmentByTag("FeaturedFragment") as FeaturedFragment
        StartRun.waitForTexts({ featured.view }, "Salt and Starlight")
        val list = featured.requireView().findViewById<RecyclerView>(R.id.home_page_list)
        // The "more" of the section that has one (a drawn label, not a text view).
        fun more(): View? = list.children.mapNotNull { it.findViewById<View>(R.id.store_item_title_more) }.firstOrNull { it.isShown }
        StartRun.waitFor("the section's more") { list.scrollBy(0, 100); more() != null }
        more()!!.performClick()
        val zone = run.openNext(main)
        assertTrue(zone is DiscountActivity)
        StartRun.waitForTexts({ zone.window.decorView }, "The Ninth Lantern", "Salt and Starlight")
    }
}
