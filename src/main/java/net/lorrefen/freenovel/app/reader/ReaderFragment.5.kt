package net.lorrefen.freenovel.app.reader

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import com.google.android.gms.ads.formats.UnifiedNativeAd
import group.deny.reader.config.OptionConfig
import lib.app.base.BaseFragment
import lib.app.base.ads.AdItem
import lib.app.base.ads.ReaderCallbacks
import lib.app.base.databinding.ReaderFragmentBinding
import net.lorrefen.freenovel.ads.AdsDelegateFragment
import net.lorrefen.freenovel.R

/**
 * Binds the reader's top and bottom native ads and applies theme colours to the reader views.
 */
class ReaderFragment : BaseFragment<ReaderFragmentBinding>(), OptionConfig.OnOptionChangeListener, ReaderCallbacks {
    var chapterChanged = false
    var adPending: Boolean = false
    lateinit var adsDelegateFragment: AdsDelegateFragment
    var adTop: UnifiedNativeAd? = null

    var hasChapterEndAd = false
    var adController: UnifiedNativeAd? = null
    
    override fun onReaderStyleChanged(init: Boolean, animate: Boolean, finish: Boolean) {
        if (init) {
            // Theme colours are applied only on the initial call; later animated or finishing
            // style changes leave them unchanged.
            mBinding.readerPageView.background = readerSettings.optionConfig.theme.getBackground(requireContext(), true)
            mBinding.readerCatalogPanel.background = readerSettings.optionConfig.theme.getBackground(requireContext(), true)
            mBinding.readerTitle.setTextColor(readerSettings.optionConfig.getTextColor())
        }
    }

    

    override fun onPageShown(page: String) {
        // The tip is applied only while no chapter-end ad is present, and the page view is
        // refreshed so the new text appears.
        if (!hasChapterEndAd && page == "chapter_end") {
            mBinding.adContainerRoot.btnRemoveAd.text = getString(R.string.reader_ad_page_tips_remove_ad)
            mBinding.readerPageView.refresh(false, false, false)
        }
    }

    override fun onAdsLoaded(adsItems: Map<String, AdItem>) {
        val nativeAdTop = adsItems["reader_ad_page"]
        // Only a Loaded item is used; a missing key or any other state leaves the current top ad
        // untouched.
        if (nativeAdTop != null && nativeAdTop is AdItem.Loaded) {
            // The ad is stored and shown through the delegate even when mVipState2 is set; only
            // the view binding is skipped.
            adPending = true
            adTop = nativeAdTop.nativeAd
            adsDelegateFragment.showAd("reader_ad_page")
            if (!mVipState2) {
                mBinding.adContainerRoot.adMediumView.callToActionView = mBinding.adContainerRoot.adCallToAction
                mBinding.adContainerRoot.adMediumView.advertiserView = mBinding.adContainerRoot.adAdvertiser
                mBinding.adContainerRoot.adMediumView.iconView = mBinding.adContainerRoot.adIcon
                mBinding.adContainerRoot.adMediumView.headlineView = mBinding.adContainerRoot.adHeadline
                mBinding.adContainerRoot.adMediumView.bodyView = mBinding.adContainerRoot.adBody
                mBinding.adContainerRoot.adMediumView.mediaView = mBinding.adContainerRoot.adMedia

                adTop?.apply {
                    println(headline)
                    println(body)
                    println(callToAction)
                    println(advertiser)
                    println("ReaderFragment nativeAd imageUriPath-->" + images.firstOrNull()?.uri)
                    (mBinding.adContainerRoot.adMediumView.headlineView as AppCompatTextView).text = headline
                    (mBinding.adContainerRoot.adMediumView.bodyView as AppCompatTextView).text = body
                    // The icon is optional; GONE removes its space from the layout instead of
                    // leaving a blank slot.
                    if (icon != null) {
                        mBinding.adContainerRoot.adMediumView.iconView.visibility = View.VISIBLE
                        (mBinding.adContainerRoot.adMediumView.iconView as AppCompatImageView).setImageDrawable(icon.drawable)
                    } else {
                        mBinding.adContainerRoot.adMediumView.iconView.visibility = View.GONE
                    }

                    mBinding.adContainerRoot.adMedia.setMediaContent(mediaContent)
                    (mBinding.adContainerRoot.adMediumView.callToActionView as AppCompatTextView).text = callToAction
                    (mBinding.adContainerRoot.adMediumView.advertiserView as AppCompatTextView).text = advertiser
                    // Asset views are registered above and filled in before setNativeAd, so the ad
                    // is attached to fully populated views.
                    mBinding.adContainerRoot.adMediumView.setNativeAd(this)

                    // After binding, only the call-to-action view stays enabled among the
                    // registered assets; the media view is left as is.
                    mBinding.adContainerRoot.adMediumView.advertiserView.isEnabled = false
                    mBinding.adContainerRoot.adMediumView.headlineView.isEnabled = false
                    mBinding.adContainerRoot.adMediumView.iconView.isEnabled = false
                    mBinding.adContainerRoot.adMediumView.bodyView.isEnabled = false
                }
            }
        }

        val nativeAdBottom = adsItems["reader_bottom"]
        if (nativeAdBottom != null && nativeAdBottom is AdItem.Loaded) {
            // The previous bottom ad is destroyed before its reference is overwritten, so each
            // load releases the one it replaces.
            adController?.destroy()
            adController = nativeAdBottom.nativeAd
            adsDelegateFragment.showAd("reader_bottom")
            if (!mVipState2) {
                // The bottom ad is only bound while its container is shown
                if (mBinding.adBottomRoot.root.isVisible) {
                    mBinding.adBottomRoot.adSmallView.callToActionView = mBinding.adBottomRoot.adCallToAction
                    mBinding.adBottomRoot.adSmallView.advertiserView = mBinding.adBottomRoot.adAdvertiser
                    mBinding.adBottomRoot.adSmallView.iconView = mBinding.adBottomRoot.adIcon
                    mBinding.adBottomRoot.adSmallView.headlineView = mBinding.adBottomRoot.adHeadline

                    adController?.apply {
                        mBinding.adBottomRoot.adSmallView.visibility = View.VISIBLE
                        println(headline)
                        println(body)
                        println(callToAction)
                        println(advertiser)
                        println("ReaderFragment nativeAd imageUriPath-->" + images.firstOrNull()?.uri)
                        (mBinding.adBottomRoot.adSmallView.headlineView as AppCompatTextView).text = headline
                        if (icon != null) {
                            mBinding.adBottomRoot.adSmallView.iconView.visibility = View.VISIBLE
                            (mBinding.adBottomRoot.adSmallView.iconView as AppCompatImageView).setImageDrawable(icon.drawable)
                        } else {
                            mBinding.adBottomRoot.adSmallView.iconView.visibility = View.GONE
                        }

                        (mBinding.adBottomRoot.adSmallView.callToActionView as AppCompatTextView).text = callToAction
                        (mBinding.adBottomRoot.adSmallView.advertiserView as AppCompatTextView).text = advertiser
                        // The small view registers no body or media view, so only the headline,
                        // icon, advertiser and call to action are bound.
                        mBinding.adBottomRoot.adSmallView.setNativeAd(this)

                        mBinding.adBottomRoot.adSmallView.advertiserView.isEnabled = false
                        mBinding.adBottomRoot.adSmallView.headlineView.isEnabled = false
                        mBinding.adBottomRoot.adSmallView.iconView.isEnabled = false
                    }
                }
            }
        }
    }
}
