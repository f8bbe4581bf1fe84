/*
 * Binds the chapter-end row of the reader list: an optional native ad with a close button, plus a
 * strip showing the chapter's comment count and the book's gift count. bind must run first,
 * because bindCount and bindGiftText read the lateinit dataItem for its chapter and book ids.
 * MixNativeAdView.renderAd draws the ad into the ad container and is passed the exposed flag. The
 * counts come from ChapterCache and GiftMissionHelper.
 */
package app.reader.ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.ChapterEndBinding
import group.mix.ad.view.native_.MixNativeAdView
import group.mix.ad.view.native_.NativeAdRenderScene
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.reader.new_refactor.ChapterEndNativeAdItemData
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderUiUpdater
import cache.ChapterCache
import helpers.GiftMissionHelper

class ChapterEndAdViewHolder(val binding: ChapterEndBinding) : RecyclerView.ViewHolder(binding.rootView) {

    lateinit var dataItem: ChapterEndNativeAdItemData

    var adLayout: ReaderUiUpdater? = null
    var pendingLayout: ReaderUiUpdater? = null

    val closeView: ConstraintLayout = this.binding.adItem.root
    val giftView: ConstraintLayout = binding.operateItem.root

    var exposed = false

    fun bind(adItemData: ChapterEndNativeAdItemData) {
        this.dataItem = adItemData
        val loadedNativeAdItem = dataItem.nativeAd
        val adItemBinding = this.binding.adItem
        // Without a loaded ad the whole ad section is hidden and no close listener is set. The
        // comment and gift strip is not touched here.
        if (loadedNativeAdItem == null) {
            adItemBinding.root.setVisibility(View.GONE)
            return
        }
        adItemBinding.closeButton.setVisibility(if (dataItem.showAdFree) View.VISIBLE else View.GONE)
        adItemBinding.adContainer.getChildCount()
        val nativeAdLoaded = dataItem.nativeAd
        if (nativeAdLoaded != null) {
            MixNativeAdView.renderAd(nativeAdLoaded, adItemBinding.adContainer, exposed, NativeAdRenderScene.CHAPTER_END)
        }
        adItemBinding.closeButton.setOnClickListener(ReaderClickListener(this, 3))
        adItemBinding.root.setVisibility(View.VISIBLE)
    }

    fun bindCount() {
        val currentChapterId = dataItem.chapterId
        val commentData = ChapterCache.get(currentChapterId)
        // A chapter missing from the cache counts as zero. Counts above 99 are capped, so 150
        // shows "99+" and 42 shows "42".
        var chapterCommentCount: Int = if (commentData != null) commentData.chapterCommentCount else 0
        // With zero comments the text is cleared, so a recycled holder does not keep the previous
        // chapter's count.
        if (chapterCommentCount > 0) {
            val commentNumStr: String
            val localCommentCount = chapterCommentCount
            if (chapterCommentCount > 99) {
                commentNumStr = "99+"
            } else {
                commentNumStr = localCommentCount.toString()
            }
            this.binding.operateItem.commentCount.setText(commentNumStr)
        } else {
            this.binding.operateItem.commentCount.setText("")
        }
    }

    fun bindGiftText() {
        val giftCount = GiftMissionHelper.getGiftCount(dataItem.bookId)
        // At zero or below, both the button text and dataItem are left as they were. Otherwise
        // dataItem is replaced by a copy carrying the new giftNum, and the label gets the count
        // appended, so 5 gives "(5)" and 120 gives "(99+)".
        if (giftCount > 0) {
            this.dataItem = this.dataItem.copy(giftNum = giftCount)
            val context = this.binding.rootView.getContext()
            this.binding.operateItem.giftButton.setText(if (giftCount > 99) context.getString(R.string.reader_chapter_mission_bottom_gift) + "(99+)" else context.getString(R.string.reader_chapter_mission_bottom_gift) + "(" + giftCount + ")")
        }
    }
}
