/*
 * Holds an in-chapter ad slot that shows either a native ad or a banner view, chosen by the item's
 * adType, plus a countdown label. bind stores the item in both dataItem and chapterDataItem and
 * sets which of the loading view, ad root and VIP card is visible. startCountdown marks the holder
 * as counting down, shows the seconds left and hands timing to PageCountdownTimer.
 * countdownCallback, closeCallback and bannerAd are callbacks a caller sets, and only
 * closeCallback is invoked here.
 */
package app.reader.ui

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.AdContainerBinding
import group.mix.ad.view.native_.MixNativeAdView
import group.mix.ad.view.native_.NativeAdRenderScene
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.reader.new_refactor.ChapterNativeAdItemData

class InnerAdViewHolder(val binding: AdContainerBinding) : RecyclerView.ViewHolder(binding.root) {
    lateinit var dataItem: ChapterNativeAdItemData
    var chapterDataItem: ChapterNativeAdItemData? = null
    val adContainer: FrameLayout = binding.adContainer
    val cardView: CardView = binding.adLoadingView
    val closeContainer: ConstraintLayout = binding.vipCardBinding.rootView
    /**
     * selected is passed to renderAd and sets the countdown label's selected state on every bind.
     * exposed is set only by startCountdown.
     */
    var selected = false
    var exposed = false
    var countingDown = false
    var countdownCallback: Function1<ChapterNativeAdItemData, Unit?>? = null
    var closeCallback: Function1<Boolean?, Unit?>? = null
    var bannerAd: Function0<Unit?>? = null

    fun startCountdown(countdownTime: Int, needExpose: Boolean) {
        this.countingDown = true
        this.exposed = needExpose
        binding.adCountDownContent.text = binding.root.context.getString(
            R.string.reader_ad_countdown_content,
            countdownTime
        )
        // The close callback gets false before the timer starts. The timer receives the count in
        // seconds and the duration in milliseconds, so 5 gives 5 and 5000.
        closeCallback?.invoke(false)
        PageCountdownTimer(
            this,
            countdownTime,
            countdownTime * 1000L
        ).start()
    }

    fun bind(adItemData: ChapterNativeAdItemData) {
        this.dataItem = adItemData
        this.chapterDataItem = adItemData
        when (dataItem.adType) {
            1 -> {
                // With no native ad yet, only the loading view is made visible. The ad root, VIP
                // card and close button keep their earlier state.
                if (dataItem.nativeAd == null) {
                    binding.adLoadingView.visibility = View.VISIBLE
                    return
                }
                val adContainerRoot = binding.adContainerRoot
                val adCloseButton = binding.adCloseButton
                adContainerRoot.visibility = View.VISIBLE
                binding.adLoadingView.visibility = View.GONE
                binding.vipCardBinding.root.visibility = View.GONE
                val showAdFree = dataItem.showAdFree
                adCloseButton.visibility = if (showAdFree) View.VISIBLE else View.GONE
                val adCountDownContent = binding.adCountDownContent
                adCountDownContent.isSelected = selected
                val loadedNativeAd = dataItem.nativeAd
                if (loadedNativeAd != null) {
                    MixNativeAdView.renderAd(
                        loadedNativeAd,
                        binding.adContainer,
                        selected,
                        NativeAdRenderScene.CHAPTER_INNER
                    )
                }
                adCloseButton.setOnClickListener(ChapterClickListener(this, 0))
            }
            else -> {
                val adContainerRoot2 = binding.adContainerRoot
                val adContainer = binding.adContainer
                adContainerRoot2.visibility = View.VISIBLE
                binding.adLoadingView.visibility = View.GONE
                binding.vipCardBinding.root.visibility = View.GONE
                val showAdFree2 = dataItem.showAdFree
                binding.adCloseButton.visibility = if (showAdFree2) View.VISIBLE else View.GONE
                val adCountDownContent2 = binding.adCountDownContent
                adCountDownContent2.isSelected = selected
                val bannerAd = dataItem.bannerAd
                if (bannerAd != null) {
                    // A view may have only one parent, so the banner is first detached by clearing
                    // its current parent, which also removes that parent's other children. It is
                    // then added to this container after the container is emptied.
                    if (bannerAd.parent != null) {
                        (bannerAd.parent as ViewGroup).removeAllViews()
                    }
                    bannerAd.attachBannerAd()
                    adContainer.removeAllViews()
                    adContainer.addView(
                        bannerAd
                    )
                }
            }
        }
    }
}
