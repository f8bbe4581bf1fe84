/*
 * Watches the reader page list as it scrolls. When scrolling stops in reader type 1, it finds an
 * inner ad page on screen. If that page has no ad yet, it takes a cached chapter ad from
 * MixAdManager and sends it to the adapter with updatePage. When no ad is available, it only marks
 * the page's ad event as uploaded. While scrolling, it records the direction in isFirstPageShown
 * and reports the current chapter and page to the end guide.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import androidx.recyclerview.widget.RecyclerView
import app.ralsavio.CachedBannerAd
import app.ralsavio.CachedNativeAd
import app.reader.ui.ChapterViewHolder
import app.reader.ui.InnerAdViewHolder
import group.mix.ad.manager.MixAdManager
import group.mix.ad.view.CustomBannerAdView
import group.mix.ad.view.native_.MixNativeAdView
import layout.IReaderLayoutManager
import net.lorrefen.freenovel.app.reader.new_refactor.manager.ReaderVerticalManager

class ReaderScrollListener(val fragment: ReaderFragmentNew) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // The visible range is still changing during drags and flings, so the work waits until the
        // list settles.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return

        // Ad pages are handled here only for reader type 1.
        if ((fragment.mCurrentLayoutManager as IReaderLayoutManager).getReaderType() != 1) return
        // First visible position that holds an inner ad page, or 0 if there is none
        val firstInnerIndex = if (fragment.mCurrentLayoutManager is ReaderVerticalManager) {
            val first = (fragment.mCurrentLayoutManager as IReaderLayoutManager).getFirstVisiblePosition()
            val last = (fragment.mCurrentLayoutManager as IReaderLayoutManager).getLastVisiblePosition()
            // For example, if positions 4 to 7 are visible and the holder at 6 is an
            // InnerAdViewHolder, the result is 6. If none of them is, the result falls back to
            // position 0.
            if (first <= last) {
                (first..last).firstOrNull { pos ->
                    fragment.binding.readerPageList.findViewHolderForAdapterPosition(pos) is InnerAdViewHolder
                } ?: 0
            } else 0
        } else 0

        // Whether the ad container or its card is currently visible in the list
        val adVisible = run {
            val adapter = fragment.pageAdapter()
            val rv = adapter.mRecyclerView
            // If the adapter has no RecyclerView, or the holder is not an ad holder, the page
            // counts as not visible.
            val vh = rv?.findViewHolderForAdapterPosition(firstInnerIndex)
            if (vh is InnerAdViewHolder) {
                val ad = vh.adContainer ?: return@run false
                val card = vh.cardView ?: return@run false
                // The page counts as visible if either the ad container or its card passes the
                // first value of computeVisibleFraction.
                ReaderPageAdapter.computeVisibleFraction(adapter, ad).first ||
                    ReaderPageAdapter.computeVisibleFraction(adapter, card).first
            } else false
        }


        val holder = fragment.binding.readerPageList.findViewHolderForAdapterPosition(firstInnerIndex)
        if (holder is InnerAdViewHolder) {
            // A page that already holds either kind of view is left alone and not filled again.
            val isAdPage = holder.dataItem.nativeAd != null || holder.dataItem.bannerAd != null

            if (!isAdPage) {
                // The when branches on the returned type; null or any other result falls to the
                // last branch.
                val pageAd = MixAdManager.consumeAndShowChapterAdsMerc()
                when {
                    pageAd is CachedNativeAd -> {
                        fragment.countPageView()
                        val adapter = fragment.pageAdapter()
                        val innerData = holder.chapterDataItem
                        // Without chapter data no view is built, and updatePage receives null ad
                        // data for that position.
                        val nativeAdView = innerData?.let {
                            MixNativeAdView(fragment.requireContext(), null).apply { setNativeAd(pageAd) }
                        }
                        // The copy keeps the page's chapter and position, replaces only the ad
                        // fields, and sets hasUpLoadAdEvent so the page is not reported a second
                        // time.
                        adapter.updatePage(
                            UpdatePageData(
                                adItemData = innerData?.copy(
                                    nativeAd = nativeAdView,
                                    adType = 1,
                                    showAdFree = fragment.isAdFree,
                                    hasUpLoadAdEvent = true
                                ),
                                stayCountDownTime = 0,
                                position = firstInnerIndex,
                                type = 0,
                            )
                        )
                    }
                    pageAd is CachedBannerAd -> {
                        fragment.countPageView()
                        val adapter = fragment.pageAdapter()
                        val innerData = holder.chapterDataItem
                        val bannerView = innerData?.let {
                            pageAd.bannerView
                        }
                        adapter.updatePage(
                            UpdatePageData(
                                adItemData = innerData?.copy(
                                    bannerAd = bannerView,
                                    adType = 6,
                                    showAdFree = fragment.isAdFree,
                                    hasUpLoadAdEvent = true
                                ),
                                stayCountDownTime = 0,
                                position = firstInnerIndex,
                                type = 0,
                            )
                        )
                    }
                    else -> {
                        val innerData = holder.chapterDataItem
                        // The hasUpLoadAdEvent check stops repeated idle events from sending the
                        // same pair of updates again.
                        if (innerData != null && !innerData.hasUpLoadAdEvent) {
                            fragment.pageAdapter().updatePage(
                                UpdatePageData(
                                    adItemData = innerData.copy(hasUpLoadAdEvent = true),
                                    stayCountDownTime = 0,
                                    position = firstInnerIndex,
                                    type = 0,
                                )
                            )
                            // A second update of type 4 follows for the same position, this time
                            // with no ad data.
                            fragment.pageAdapter().updatePage(
                                UpdatePageData(
                                    adItemData = null,
                                    stayCountDownTime = 0,
                                    position = firstInnerIndex,
                                    type = 4,
                                )
                            )
                        }
                    }
                }
            }

            // Refresh the ad page when the interval display state changes
            val intervalN = fragment.adFreeChapterOffset
            // isAdPage was read before the updates above, so a page filled in this pass only
            // reaches this block on a later idle event.
            if (isAdPage && adVisible && intervalN > 0) {
                val adapter = fragment.pageAdapter()
                val innerData = holder.chapterDataItem
                val intervalData = UpdatePageData(
                    adItemData = innerData,
                    stayCountDownTime = intervalN,
                    position = firstInnerIndex,
                    type = 1,
                )
                // Inside this branch showInterval is always true, so the adapter flag is only
                // switched on here, and the item is notified only when the flag changes.
                val showInterval = intervalN > 0
                if (adapter.showIntervalAd != showInterval) {
                    adapter.showIntervalAd = showInterval
                    if (innerData != null) {
                        // The notification goes to the item's stored position, not to
                        // firstInnerIndex, and carries a type 1 payload with the offset as its
                        // countdown.
                        adapter.notifyItemChanged(innerData.position, intervalData)
                    }
                }
            }

            // Each idle pass replaces both callbacks. The close callback passes true only when its
            // argument is exactly true, so null counts as false.
            holder.countdownCallback = { ReaderUiUpdater(16, fragment).invoke(it); Unit }
            holder.closeCallback = { ReaderLayoutCallback(fragment, holder, 1).invoke(it == true) }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val rv = fragment.binding.readerPageList
        if ((fragment.mCurrentLayoutManager as IReaderLayoutManager).getReaderType() == 1) {
            // A positive dy means forward scrolling, so the last visible page is checked;
            // otherwise the first one is. For example, scrolling down with pages 3 to 5 on screen
            // checks page 5.
            fragment.isFirstPageShown = dy > 0
            val firstVisiblePosition = if (fragment.isFirstPageShown) {
                (fragment.mCurrentLayoutManager as IReaderLayoutManager).getLastVisiblePosition()
            } else {
                (fragment.mCurrentLayoutManager as IReaderLayoutManager).getFirstVisiblePosition()
            }
            val viewHolder = rv.findViewHolderForAdapterPosition(firstVisiblePosition)
            // Only chapter pages report progress, but the bookmark icon is refreshed for every
            // visible page, ad pages included.
            if (viewHolder is ChapterViewHolder) {
                val pageIndexData = viewHolder.chapter
                if (pageIndexData != null) {
                    val chapterId = pageIndexData.chapterId
                    fragment.endGuide().onChapterChanged(chapterId)
                    fragment.endGuide().onPageChanged(pageIndexData.pageIndex, pageIndexData.pageTotalSize, chapterId)
                }
            }
            fragment.updateBookmarkIcon()
        } else if ((fragment.mCurrentLayoutManager as IReaderLayoutManager).getReaderType() == 2) {
            // Reader type 2 reads the direction from dx instead, and other reader types leave
            // isFirstPageShown unchanged.
            fragment.isFirstPageShown = dx > 0
        }
    }
}
