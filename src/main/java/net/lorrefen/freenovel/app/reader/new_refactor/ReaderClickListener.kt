/*
 * Runs one of fourteen numbered reader click behaviours, or a default, chosen by the action id
 * fixed at construction, so one class can serve many buttons. Most branches call into the fragment
 * or its view model. They reload content behind a status layout's loading state, open rewards or
 * audio, toggle the menu, paragraph comments or the top panel, and scroll the catalog. Animated
 * branches pass a ReaderViewUpdater to run at the start or end of the animation, so visibility
 * changes follow the motion. Every branch except the early return in action 10 ends with the click
 * being reported to the analytics helper.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import android.view.View
import app.ads.BookAudioNavigator
import app.binding.ReaderActivityBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.xm.analytics.EventTracker
import group.deny.free.widgets.StatusLayout
import net.lorrefen.freenovel.app.rewards.RewardsActivity
import net.lorrefen.freenovel.ScreenPartSupplier
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.reader.dialog.AdCloseTipsDialog
import app.util.SdkUtils

// The action id selects which of the reader fragment's click handlers runs.
class ReaderClickListener(
    val fragment: ReaderFragmentNew,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val page = fragment.viewModel().book()
                // The last flag is true only when the book exists and its status is 2; a null book
                // gives false.
                ReaderFragmentNew.showUnlockDialog(1, fragment, page?.status == 2)
            }
            1 -> {
                // likeNum is passed as null when there is no current chapter.
                EventTracker.trackOpenReward("reader", fragment.bookId().toString(), fragment.viewModel().currentChapterId().toString(), fragment.viewModel().currentChapterOrNull()?.likeNum)
                val activity = fragment.requireActivity()
                activity.startActivity(RewardsActivity.getIntent(fragment.requireContext(), "reader"))
            }
            2 -> {
                // The loading state is shown before the refresh starts, so the layout reflects the
                // request at once.
                fragment.readerStatusLayout.showLoading()
                fragment.viewModel().refresh()
            }
            3 -> {
                fragment.catalogStatusLayout.showLoading()
                fragment.viewModel().loadChapterList()
            }
            4 -> {
                fragment.activity?.onBackPressed()
            }
            5 -> {
                fragment.toggleMenu()
            }
            6 -> {
                // The flipped value is stored in the settings cache under show_paragraph_comments
                // and set on the page adapter before the rebind below.
                fragment.showParagraphComments = !fragment.showParagraphComments
                val toggle = fragment.showParagraphComments
                fragment.adViewModel.value.settings.store.cacheStore.putBoolean("show_paragraph_comments", toggle)
                val adapter = fragment.pageAdapter()
                adapter.showParagraphComments = fragment.showParagraphComments
                val list = adapter.items
                val count = list.size
                var i = 0
                // Only PageDataItem entries are notified, each with an UpdatePageData payload
                // holding the item and its index. For three items where index 1 is not a page,
                // only indices 0 and 2 are notified.
                while (i < count) {
                    val item = list[i]
                    if (item is PageDataItem) {
                        adapter.notifyItemChanged(i, UpdatePageData(item, 0, i, 8))
                    }
                    i = i + 1
                }
                (fragment.binding as ReaderActivityBinding).btnComment.setImageResource(
                    if (fragment.showParagraphComments) R.drawable.ic_reader_comment_open else R.drawable.ic_reader_comment_close
                )
            }
            7 -> {
                fragment.bookmarkStatusLayout.showLoading()
                fragment.viewModel().observeBookmarks()
            }
            8 -> {
                BookAudioNavigator.open(fragment.requireContext(), fragment.bookId(), fragment.lastChapterIndex, true)
                EventTracker.trackAudioBookClick(fragment.bookId().toString(), "reader")
                fragment.toggleMenu()
            }
            9 -> {
                fragment.viewModel().addToLibrary()
                SdkUtils.logAddToWishlist(fragment.bookId().toString())
                EventTracker.trackAddToLibrary(fragment.bookId().toString(), fragment.viewModel().book()?.status.toString(), "2", true)
                val binding = fragment.binding as ReaderActivityBinding
                val addLibBtn = binding.btnAddLibrary
                // Slides the button right by its own width. At the end, ReaderViewUpdater action 7
                // falls to its default branch, which hides the button and shows the
                // added-to-library toast.
                addLibBtn.animate()
                    .translationX(addLibBtn.width.toFloat())
                    .withEndAction(ReaderViewUpdater(fragment, 7))
            }
            10 -> {
                // A visible fragment whose reader status layout is in ERROR only toggles the menu
                // and returns. It reports the click itself because the shared tracking call at the
                // end is skipped.
                if (fragment.isVisibleToUser) {
                    val sl = fragment.readerStatusLayout.statusLayout
                    if (sl != null && sl.getState() == StatusLayout.State.ERROR) {
                        fragment.toggleMenu()
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return
                    }
                }
                val sl2 = fragment.readerStatusLayout.statusLayout
                // Reached in ERROR only when the fragment is not visible to the user, since the
                // visible case returned above. A null status layout or any other state does
                // nothing.
                if (sl2?.getState() == StatusLayout.State.ERROR) {
                    val binding2 = fragment.binding as ReaderActivityBinding
                    if (binding2.topPanel.isShown()) {
                        androidx.compose.ui.graphics.layer.n_2.hideSystemBars(fragment.requireView())
                        val topPanel = binding2.topPanel
                        // Hiding slides the panel up by its height and sets the panels GONE
                        // afterwards through action 5. Showing makes them VISIBLE first through
                        // action 6, then slides the panel back to 0.
                        topPanel.animate()
                            .translationY(-binding2.topPanel.height.toFloat())
                            .withEndAction(ReaderViewUpdater(fragment, 5))
                    } else {
                        androidx.compose.ui.graphics.layer.n_2.showSystemBars(fragment.requireView())
                        val topPanel2 = binding2.topPanel
                        topPanel2.animate()
                            .translationY(0f)
                            .withStartAction(ReaderViewUpdater(fragment, 6))
                    }
                }
            }
            11 -> {
                val currentId = fragment.viewModel().currentChapterId()
                // Selects the catalog row for the current chapter and marks the catalog as synced
                // with it.
                val location = fragment.indexOfChapter(currentId)
                val scrollView = (fragment.binding as ReaderActivityBinding).readerCatalog
                scrollView.setSelection(location)
                fragment.isCatalogSynced = true
            }
            12 -> {
                // Both catalog jumps are skipped when startChapterIndex is 0 or less. This one
                // scrolls over 200 ms to the row before the start index; for example, a start
                // index of 5 targets row 4.
                if (fragment.startChapterIndex > 0) {
                    val scrollView2 = (fragment.binding as ReaderActivityBinding).readerCatalog
                    scrollView2.smoothScrollToPositionFromTop(fragment.startChapterIndex - 1, 0, 200)
                }
            }
            13 -> {
                // Scrolls to the top row, still only when startChapterIndex is positive.
                if (fragment.startChapterIndex > 0) {
                    val scrollView3 = (fragment.binding as ReaderActivityBinding).readerCatalog
                    scrollView3.smoothScrollToPositionFromTop(0, 0, 200)
                }
            }
            else -> {
                // Any action id outside 0 to 13 ends here and shows the ad close tips dialog only
                // when ads should be shown.
                if (fragment.shouldShowAds()) {
                    val adCloseTipsDialog = AdCloseTipsDialog()
                    adCloseTipsDialog.adCloseListener = ScreenPartSupplier(adCloseTipsDialog, 15)
                    adCloseTipsDialog.show(fragment.getChildFragmentManager(), "AdCloseTipsDialog")
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
