package net.lorrefen.freenovel.app.home.channel

import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.StartRun
import net.lorrefen.freenovel.app.bookdetail.BookDetailActivity
import net.lorrefen.freenovel.app.featured.FeaturedFragment
import net.lorrefen.freenovel.app.main.MainActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** A channel from the start: a home section's "more" whose link names a channel (/channel/<id>); a book there opens its page. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ChannelLinkTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { StartRun.backend }
    }

    @Test fun aSectionsMoreOpensThatChannelsPage() {
        val run = StartRun()
        val main = run.launch() as MainActivity
        val featured = main.supportFragmentManager.findFragmentByTag("FeaturedFragment") as FeaturedFragment
        StartRun.waitForTexts({ featured.view }, "Salt and Starlight")
        val list = featured.requireView().findViewById<RecyclerView>(R.id.home_page_list)
        // The "more" of the channel 2 section, the last row.
        fun more(): View? = list.children.filter { StartRun.findText(it, "Channel 2") != null }
            .mapNotNull { it.findViewById<View>(R.id.store_item_title_more) }.firstOrNull { it.isShown }
        StartRun.waitFor("the channel section's more") { list.scrollBy(0, 100); more() != null }
        more()!!.performClick()
        val page = run.openNext(main)
        assertTrue(page is ChannelRecommendActivity)
        val shown = StartRun.waitForTexts({ page.window.decorView }, "Salt and Starlight", "Winter Court")
        assertFalse(shown.contains("The Iron Garden"))
        // A book of the channel opens its page.
        StartRun.tap(page.window.decorView, "Winter Court")
        assertTrue(run.openNext(page) is BookDetailActivity)
    }
}
