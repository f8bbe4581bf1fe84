/*
 * Holds a chapter-end native ad view with its book, chapter, page and gift values; reports reader
 * item type 7.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import group.mix.ad.view.native_.MixNativeAdView

data class ChapterEndNativeAdItemData(
    var nativeAd: MixNativeAdView?,
    val bookId: Int,
    var position: Int,
    val chapterId: Int,
    val pageTotalSize: Int,
    val showAdFree: Boolean,
    val giftNum: Int
) : ReaderItem {
    override fun getItemType(): Int = 7
}
