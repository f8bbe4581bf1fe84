/*
 * Implements ReaderListener by acting on the fragment and its view model as reading moves. A
 * chapter change updates the current chapter, the visited and shown ids and the title, may show a
 * new-chapter ad, and evicts chapter ad pages. A page change updates the progress bar and label,
 * and tracks a chapter read at most once. The prefetch methods request the neighbouring chapter
 * and store the subscription in vm.disposables. onChapterChanged and onPageChanged both write
 * lastChapterIndex, so whichever sees a new chapter first decides whether the other treats it as
 * new.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import android.widget.ProgressBar
import com.xm.analytics.EventTracker
import group.mix.ad.manager.MixAdManager
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.reader.dialog.ReaderLongPressGuideDialog
import net.lorrefen.freenovel.app.reader.new_refactor.manager.ReaderHorizontalManager
import app.util.SdkUtils

/**
 * Page and chapter callbacks of the reader, forwarded to the fragment.
 */
class ReaderPageCallbacks(val fragment: ReaderFragmentNew) : ReaderListener {

    override fun onReachEnd() {
        val f = fragment
        f.binding.smartRefreshLayout.finishLoadMore(true)
        com.bumptech.glide.c_2.showToast(f.requireContext(), f.getString(R.string.message_reach_ending))
        // Emits on pageSubject so its subscribers learn that the last page was reached.
        f.pageSubject.onNext(Unit)
    }

    override fun onChapterChanged(chapterIndex: Int) {
        val f = fragment
        val viewModel = f.adViewModel
        val newChapterOn = f.newChapterOn

        // Only a real chapter switch runs this block; repeated calls with the same index do
        // nothing.
        if (f.lastChapterIndex != chapterIndex) {
            f.lastChapterIndex = chapterIndex
            val vm = f.viewModel()
            // If the index is not in chapterCacheMap, mCurrentChapter keeps its previous value.
            vm.chapterCacheMap[chapterIndex]?.let { vm.mCurrentChapter = it }
            f.viewModel().let { vm2 ->
                vm2.visitedChapterIds.add(vm2.mCurrentChapter.id)
                vm2.addShownChapter(vm2.mCurrentChapter.id)
            }
            // pendingIds collects the pages seen in the current chapter (onPageChanged adds
            // pageIndex+1), so it restarts for each chapter.
            f.viewModel().pendingIds.clear()
            f.binding.chapterName.text = f.viewModel().currentChapterOrNull()?.name

            // newChapterOn makes each chapter count once, and only after the first page has been
            // shown.
            if (f.isFirstPageShown && !newChapterOn.value.contains(chapterIndex)) {
                newChapterOn.value.add(chapterIndex)
                // With bottomAdTag "4" and newChapterStatus 3, the ad shows on the 3rd, 6th, 9th…
                // counted chapter. With any other tag the modulus is 1, so every counted chapter
                // qualifies while newChapterStatus is positive.
                if (f.shouldShowAds() && f.newChapterStatus > 0 &&
                    newChapterOn.value.size % (if (f.bottomAdTag == "4") f.newChapterStatus else 1) == 0
                ) {
                    f.adDelegate().showAdForPage("new_chapter")
                }
            }

            if (f.shouldShowAds()) {
                // Marks the banner as not loaded, rebuilds the bottom ad layout and drops the
                // three chapter ad pages from MixAdManager.
                f.isBannerLoaded = false
                f.updateBottomAdLayout()
                MixAdManager.evictPages(listOf("chapter_ads_native", "new_chapter", "chapter_end_native"))
            }

            val chInfo = f.viewModel().chapterCacheMap[f.lastChapterIndex]
            // Progress is reported, with false, only when the new chapter is missing from
            // chapterCacheMap.
            if (chInfo == null) {
                f.viewModel().reportReadingProgress(f.lastChapterIndex, false)
            }

            // Counts chapter switches. From the 4th switch on, the long-press guide opens unless
            // already shown, and the flag is also stored in cacheStore under a key prefixed with
            // the user id.
            f.bannerRetryCount = f.bannerRetryCount + 1
            if (f.bannerRetryCount > 3 && !viewModel.value.longPressGuideShown) {
                val fragment1 = ReaderLongPressGuideDialog()
                val fragmentManager = f.childFragmentManager
                fragment1.showSafely(fragmentManager, "LongPressGuideDialog")
                viewModel.value.longPressGuideShown = true
                // Remember per user that the guide was shown
                val dataSource = viewModel.value.settings.store
                dataSource.cacheStore.putBoolean(dataSource.getUserId().toString() + "_reader_long_press_guide", true)
            }
        }
    }

    override fun onPageChanged(pageIndex: Int, pageCount: Int, chapterIndex: Int) {
        val f = fragment
        val bottomAdContainer = f.bottomAdLazy

        // Retries the bottom banner on every page change while the last load had failed and ads
        // are allowed.
        if (f.bottomAdLoadFailed && f.shouldShowAds()) {
            f.loadBottomBanner()
        }

        if (f.mCurrentLayoutManager is ReaderHorizontalManager) {
            // The two flags are always opposite, chosen by whether the first page has been shown.
            f.preloadAdjacentChapters(!f.isFirstPageShown, f.isFirstPageShown)
        }

        if (!f.isRealRead) {
            f.isRealRead = true
        }

        // Skips repeated callbacks for the same chapter and page.
        if (f.lastChapterIndex != chapterIndex || f.lastPageIndex != pageIndex) {
            val bar: ProgressBar = f.binding.readerSettingView.progress
            // The max is pageCount-1 because progress is the zero-based index. Page index 3 of 10
            // gives progress 3 of max 9 and the label "4/10".
            bar.max = pageCount - 1
            bar.progress = pageIndex
            f.lastChapterIndex = chapterIndex
            f.lastPageIndex = pageIndex
            val progress = (pageIndex + 1).toString() + "/" + pageCount
            f.binding.chapterProgress.text = progress

            f.viewModel().pendingIds.add(pageIndex + 1)
            if (f.viewModel().pendingIds.size.toDouble() / pageCount > 0.5) {
                app.welfare.WelfareManager.instance.onChapterRead(f.lastChapterIndex, false)
            }

            // Stops for chapters already in the set held by bottomAdLazy, and on the first and
            // last page. So tracking happens once per chapter, on a middle page, and a two-page
            // chapter is never tracked.
            if ((bottomAdContainer.value as MutableSet<Int>).contains(chapterIndex) ||
                pageIndex == 0 || pageIndex == pageCount - 1
            ) return

            EventTracker.trackReadChapter(
                f.bookId().toString(),
                chapterIndex.toString(),
                f.viewModel().currentChapterOrNull()?.likeNum ?: 0,
                f.viewModel().isCurrentUnpaid,
                f.viewModel().isCurrentLocked,
                f.viewModel().currentChapterOrNull()?.vip == 1,
                f.viewModel().currentChapterOrNull()?.nextChapter == null
            )

            val mPref = SdkUtils.prefs!!
            // The count persists in prefs across chapters, so StartTrial is logged only when it
            // reaches exactly 3.
            val count = mPref.getInt("chapter_read_count", 0) + 1
            if (count == 3) {
                val mFbLogger = SdkUtils.mFbLogger
                mFbLogger.logEvent("StartTrial")
            }
            val mPref2 = SdkUtils.prefs!!
            mPref2.edit().putInt("chapter_read_count", count).apply()

            (bottomAdContainer.value as MutableSet<Int>).add(chapterIndex)
        }
    }

    override fun prefetchNextChapter(): Boolean {
        val f = fragment
        // The finished chapter's read time is reported before the next one is requested.
        f.reportChapterReadTime()
        val vm = f.viewModel()
        if (vm.hasChapter()) {
            vm.currentChapterOrNull()?.nextChapter?.let { next ->
                val delayed = vm.requestChapter(next.id, false, false, -1, 1).doOnSuccess { (chapter, _) -> vm.nightModeSubject.onNext(androidx.compose.ui.text.p_2(1, 0, vm).invoke(chapter) as ReaderChapter) }.delay(200L, java.util.concurrent.TimeUnit.MILLISECONDS)
                val disposable = io.reactivex.internal.operators.single.e_2(
                    delayed, ActionAdapter(ReaderEventHandler(vm, 17), 19), 0
                ).f()
                vm.disposables.add(disposable)
                return true
            }
        }
        // False when there is no loaded chapter or no next chapter; true once the request has been
        // subscribed.
        return false
    }

    /**
     * Mirrors prefetchNextChapter with prevChapter, direction -1 and a 300 ms delay, but reports
     * no read time first.
     */
    override fun prefetchPreviousChapter(): Boolean {
        val vm = fragment.viewModel()
        if (vm.hasChapter()) {
            vm.currentChapterOrNull()?.prevChapter?.let { prev ->
                val delayed = vm.requestChapter(prev.id, false, false, -1, -1).doOnSuccess { (chapter, _) -> vm.nightModeSubject.onNext(androidx.compose.ui.text.p_2(-1, 0, vm).invoke(chapter) as ReaderChapter) }.delay(300L, java.util.concurrent.TimeUnit.MILLISECONDS)
                val disposable = io.reactivex.internal.operators.single.e_2(
                    delayed, ActionAdapter(ReaderEventHandler(vm, 3), 2), 0
                ).f()
                vm.disposables.add(disposable)
                return true
            }
        }
        return false
    }
}
