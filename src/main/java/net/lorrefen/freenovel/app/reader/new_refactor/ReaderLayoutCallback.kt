/*
 * Takes a first-chapter flag and pushes it into the active layout manager, the ad holder's chapter
 * item and, outside mode 0, the refresh layout.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import net.lorrefen.freenovel.app.reader.new_refactor.manager.ReaderHorizontalManager
import net.lorrefen.freenovel.app.reader.new_refactor.manager.ReaderVerticalManager
import app.reader.ui.InnerAdViewHolder

class ReaderLayoutCallback(
    val fragment: ReaderFragmentNew,
    val innerAdViewHolder: InnerAdViewHolder,
    val mode: Int
) : Function1<Boolean, Unit> {

    /**
     * mode picks the layout mode: 0 updates the horizontal manager, any other value updates the
     * vertical manager and the refresh layout.
     */
    override fun invoke(isFirstChapter: Boolean) {

        val t2 = fragment
        when (mode) {
            0 -> {
                if (t2.mCurrentLayoutManager is ReaderHorizontalManager) {
                    (t2.mCurrentLayoutManager as ReaderHorizontalManager).isFirstChapter = isFirstChapter
                }

                val adData = innerAdViewHolder.chapterDataItem

                // needStay becomes the opposite of isFirstChapter, so true gives false; copy keeps
                // the other fields, and a null item stays null.
                innerAdViewHolder.chapterDataItem = adData?.copy(needStay = !isFirstChapter)
            }
            else -> {
                // Only this branch checks that the fragment is attached and its view still exists,
                // because it reads binding below.
                if (!t2.isDetached && !t2.isViewDestroyed()) {
                    // Here needStay is only cleared and never set, so when isFirstChapter is false
                    // the item is left as it was.
                    if (isFirstChapter) {
                        val adData = innerAdViewHolder.chapterDataItem

                        innerAdViewHolder.chapterDataItem = adData?.copy(needStay = false)
                    }
                    if (t2.mCurrentLayoutManager is ReaderVerticalManager) {
                        (t2.mCurrentLayoutManager as ReaderVerticalManager).isFirstChapter = isFirstChapter
                    }
                    // Load more and refresh follow isFirstChapter.
                    val refreshLayout = t2.binding!!.smartRefreshLayout
                    refreshLayout.setEnableLoadMore(isFirstChapter)
                    t2.binding!!.smartRefreshLayout.setEnableRefresh(isFirstChapter)
                }
            }
        }
    }
}
