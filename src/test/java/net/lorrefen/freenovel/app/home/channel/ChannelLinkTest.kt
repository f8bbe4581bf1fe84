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

    /** A pull-to-refresh that gets no answer in time (the stand-in kept busy): the spinner stops and the error view's retry shows the channel again. */
    @Test fun aFailedRefreshShowsTheErrorViewAndItsRetry() {
        val page = StartRun().openSectionMore("Channel 2")
        StartRun.waitForTexts({ page.window.decorView }, "Salt and Starlight")
        val refresh = page.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(net.lorrefen.freenovel.R.id.refresh_layout)
        synchronized(StartRun.backend) {
            // The pull's request waits on the held stand-in; a model build of the first page may stop the spinner before it fails.
            StartRun.pull(refresh)
            StartRun.waitFor("the error view", 30) { !refresh.isRefreshing && page.getString(net.lorrefen.freenovel.R.string.something_went_wrong) in StartRun.visibleTexts(page.window.decorView) }
        }
        StartRun.tap(page.window.decorView, page.getString(net.lorrefen.freenovel.R.string.state_retry))
        StartRun.waitForTexts({ page.window.decorView }, "Salt and Starlight", "Winter Court")
    }
}
