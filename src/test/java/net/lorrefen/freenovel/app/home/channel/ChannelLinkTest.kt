package net.lorrefen.freenovel.app.home.channel

import net.lorrefen.freenovel.StartRun
import net.lorrefen.freenovel.app.bookdetail.BookDetailActivity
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
        // The "more" of the channel 2 section, the last row.
        val page = run.openSectionMore("Channel 2")
        assertTrue(page is ChannelRecommendActivity)
        val shown = StartRun.waitForTexts({ page.window.decorView }, "Salt and Starlight", "Winter Court")
        assertFalse(shown.contains("The Iron Garden"))
        // Scrolled to its end, the page's "more books" row shows the channel's books.
        val list = page.findViewById<androidx.recyclerview.widget.RecyclerView>(net.lorrefen.freenovel.R.id.recycler_view)
        StartRun.waitFor("the more books") { list.scrollBy(0, 300); "More books" in StartRun.visibleTexts(list) }
        // A book of the channel opens its page.
        StartRun.tap(page.window.decorView, "Winter Court")
        assertTrue(run.openNext(page) is BookDetailActivity)
    }
}
