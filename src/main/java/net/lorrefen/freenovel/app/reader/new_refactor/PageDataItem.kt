/*
 * Describes one laid-out text page of a chapter for the reader list. It carries the chapter's
 * title lines, the TextPage to draw and the page's place in the chapter, along with the per-page
 * flags for ads, gifts and comment views.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import group.mix.ad.view.native_.MixNativeAdView
import reader.text.TextLine
import reader.text.TextPage

/**
 * adapterPosition and nativeAd are var, so changing either one after creation changes how the item
 * compares with others.
 */
data class PageDataItem(
    val bookId: Int,
    val chapterId: Int,
    val content: String,
    val title: String,
    val pageIndex: Int,
    val pageTotalSize: Int,
    val titleLines: List<TextLine>,
    val page: TextPage,
    var adapterPosition: Int,
    val chapterCode: Int,
    val bookStatus: Int,
    val giftNum: Int,
    var nativeAd: MixNativeAdView?,
    val showAdFree: Boolean,
    val hasUpLoadAdEvent: Boolean,
    val showOperateView: Boolean,
    val showParagraphComments: Boolean,
) : ReaderItem {
    /**
     * Type 0 marks a text page, and ChapterNativeAdItemData answers 1.
     */
    override fun getItemType(): Int = 0

    /**
     * Checks every constructor field, all 17 of them, the same set the data class hashes, so equal
     * items also hash equally. The identity test runs first so that comparing an item with itself
     * returns at once. The `is` test smart-casts other, which lets the rest of the checks read its
     * fields.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is PageDataItem -> false
        bookId != other.bookId -> false
        chapterId != other.chapterId -> false
        content != other.content -> false
        title != other.title -> false
        pageIndex != other.pageIndex -> false
        pageTotalSize != other.pageTotalSize -> false
        titleLines != other.titleLines -> false
        page != other.page -> false
        adapterPosition != other.adapterPosition -> false
        chapterCode != other.chapterCode -> false
        bookStatus != other.bookStatus -> false
        giftNum != other.giftNum -> false
        // The ad views are compared with their own equals, so two pages showing different views
        // are never equal even when their text matches.
        nativeAd != other.nativeAd -> false
        showAdFree != other.showAdFree -> false
        hasUpLoadAdEvent != other.hasUpLoadAdEvent -> false
        showOperateView != other.showOperateView -> false
        showParagraphComments != other.showParagraphComments -> false
        else -> true
    }

    override fun toString(): String = "PageDataItem(bookId=$bookId, chapterId=$chapterId, content=$content, title=$title, pageIndex=$pageIndex, pageTotalSize=$pageTotalSize, titleLines=$titleLines, page=$page, adapterPosition=$adapterPosition, chapterCode=$chapterCode, bookStatus=$bookStatus, giftNum=$giftNum, nativeAd=$nativeAd, showAdFree=$showAdFree, hasUpLoadAdEvent=$hasUpLoadAdEvent, showOperateView=$showOperateView, showParagraphComments=$showParagraphComments)"
}
