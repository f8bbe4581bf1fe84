/*
 * Describes one inner-ad page in the reader list: the chapter and position it follows, plus an
 * optional native or banner view. The listener fills it by copy(), setting adType 1 for native or
 * 6 for banner.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import group.mix.ad.view.CustomBannerAdView
import group.mix.ad.view.native_.MixNativeAdView

data class ChapterNativeAdItemData(
    val page: String,
    var nativeAd: MixNativeAdView?,
    var position: Int,
    val chapterId: Int,
    val pageTotalSize: Int,
    val needStay: Boolean,
    val stayDuration: Long = 0L,
    var bannerAd: CustomBannerAdView?,
    val adType: Int,
    val showAdFree: Boolean,
    val hasUpLoadAdEvent: Boolean,
) : ReaderItem {
    /**
     * Type 1 sets ad pages apart from text pages, which answer 0.
     */
    override fun getItemType(): Int = 1

    override fun toString(): String = "ChapterNativeAdItemData(page=$page, nativeAd=$nativeAd, position=$position, chapterId=$chapterId, pageTotalSize=$pageTotalSize, needStay=$needStay, stayDuration=$stayDuration, bannerAd=$bannerAd, adType=$adType, showAdFree=$showAdFree, hasUpLoadAdEvent=$hasUpLoadAdEvent)"
}
