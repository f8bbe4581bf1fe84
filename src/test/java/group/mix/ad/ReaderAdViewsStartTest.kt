package group.mix.ad

import androidx.fragment.app.FragmentActivity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.applovin.mediation.ads.MaxAdView
import group.mix.ad.view.CustomBannerAdView
import net.lorrefen.freenovel.StartRun
import net.lorrefen.freenovel.app.reader.new_refactor.PageDataItem
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderActivityNew
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderFragmentNew
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/**
 * The reader's banner and native placements from the start, with the ad pages' configs from the
 * stand-in: the bottom banner (reader_bottom) loads its MAX unit into the reader's ad bar, and the
 * chapter's last page takes a loaded native ad (chapter_end_native) and shows it.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ReaderAdViewsStartTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { StartRun.backend }
    }

    private fun openReader(): ReaderFragmentNew {
        // A device's clock is past the epoch's day (see ExitInterstitialStartTest).
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofDays(1))
        val run = StartRun()
        val main = run.launch()
        ReaderActivityNew.start(main, 101, 10101, "test")
        val reader = run.openNext(main) as FragmentActivity
        return reader.supportFragmentManager.fragments.filterIsInstance<ReaderFragmentNew>().single()
    }

    @Test fun theBottomBannerLoadsIntoTheAdBar() {
        val fragment = openReader()
        StartRun.waitFor("the bottom banner", 30) { fragment.binding.adContainer.getChildAt(0) is CustomBannerAdView }
        val banner = (fragment.binding.adContainer.getChildAt(0) as CustomBannerAdView).getChildAt(0) as MaxAdView
        assertEquals("page-reader-bottom", banner.adUnitId)
        assertEquals(View.VISIBLE, fragment.binding.adContainerClose.visibility)
    }

    @Test fun aChaptersLastPageTakesANativeAd() {
        val fragment = openReader()
        StartRun.waitFor("the chapter's pages") { fragment.pageAdapter().pages.any { it is PageDataItem } }
        val list = fragment.binding.readerPageList
        val manager = fragment.mCurrentLayoutManager as pageturn.PageTurnController
        // A refresh of the reader (the bottom ad bar's, once the bar is laid out) lays its pages out
        // again and puts them in the list a moment later, without the ads attached to them.
        val viewModel = fragment.viewModel()
        var refreshes = 0
        var laidOut = 0
        viewModel.triggerSubject.skip(1).subscribe { refreshes++ }
        fragment.pageAdapter().registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { laidOut = refreshes }
        })
        // Chapter 1 has one page, after the book's cover: turning to it enters the chapter, which
        // drops the chapter ads held for the last one and loads them again, and shows the bottom
        // ad bar, whose refresh reopens the book where it is read. Its pages may be laid out anew
        // while they are turned, so its last page is taken as the list holds it then.
        val lastPage = { fragment.pageAdapter().pages.indexOfLast { it is PageDataItem && it.chapterId == 10101 } }
        StartRun.waitFor("the chapter's page") {
            val last = lastPage()
            if (list.scrollState == RecyclerView.SCROLL_STATE_IDLE && manager.getCurrentPosition() != last) list.smoothScrollToPosition(last)
            manager.getCurrentPosition() == last
        }
        StartRun.waitFor("the pages laid out beside the ad bar") {
            !fragment.binding.root.isLayoutRequested && laidOut == refreshes && viewModel.chapterCacheMap.containsKey(10101)
        }
        val page = lastPage()
        StartRun.waitFor("the chapter-end native ad loaded", 30) { fragment.adDelegate().hasAvailableAd("chapter_end_native") }
        list.smoothScrollToPosition(0)
        // The refresh may have reopened the book at its cover already, with no turn that the manager counts.
        StartRun.waitFor("the cover") {
            list.scrollState == RecyclerView.SCROLL_STATE_IDLE && (manager as layout.IReaderLayoutManager).getFirstVisiblePosition() == 0
        }
        list.smoothScrollToPosition(page)
        StartRun.waitFor("the native ad on the chapter's last page") { (fragment.pageAdapter().pages[page] as PageDataItem).nativeAd != null }
        // The page shows it in its ad area.
        StartRun.waitFor("the native ad shown") {
            list.layoutManager!!.findViewByPosition(page)?.findViewById<android.view.ViewGroup>(net.lorrefen.freenovel.R.id.ad_container)
                ?.let { it.isShown && it.getChildAt(0) === (fragment.pageAdapter().pages[page] as PageDataItem).nativeAd } == true
        }
    }
}
