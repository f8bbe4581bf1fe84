/*
 * Looks up the ad stored under adKey and, only when it is a NativeAdModel, inflates a full-screen
 * native layout. It then registers the layout's asset views with the native ad view, fills them
 * from the ad and swaps the result into the fragment's ad container.
 */
package net.lorrefen.freenovel.ads.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import binding.AdmobNativeBinding

import net.lorrefen.freenovel.R

import model.NativeAdModel

internal fun InterstitialFragment.fillNativeAd() {
    // Makes sure the lazy value is initialized before the ad is looked up.
    adLazy.value
    // The field is assigned before the type check, so a non-native ad is still stored.
    ad = AdDelegateFragment.findAd(adKey) ?: return
    if (ad !is NativeAdModel) return

    val nativeAdBinding = AdmobNativeBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.layout_full_screen_admob_native, null, false)
    )

    nativeAdBinding.apply {
        // Asset views are registered before setNativeAd below, so the ad view knows them.
        nativeAdView.callToActionView = callToAction
        nativeAdView.bodyView = body
        nativeAdView.iconView = icon
        nativeAdView.mediaView = media
        nativeAdView.headlineView = headline
        media.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE)
        val currentAd = ad as NativeAdModel

        currentAd.nativeAd?.let { ad ->
            if (ad.icon != null) {
                nativeAdView.iconView?.apply {
                    visibility = View.VISIBLE
                    (this as AppCompatImageView).setImageDrawable(ad.icon?.drawable)
                }
            } else {
                nativeAdView.iconView?.visibility = View.GONE
            }
            ad.mediaContent?.let {
                media.mediaContent = it
            }
            callToAction.text = ad.callToAction
            headline.text = ad.headline
            // A null or empty body hides the view rather than leaving it blank.
            if (ad.body.isNullOrEmpty()) {
                body.visibility = View.GONE
            } else {
                body.text = ad.body
                body.visibility = View.VISIBLE
            }
            nativeAdView.setNativeAd(ad)
            nativeAdView.advertiserView?.isEnabled = false
            nativeAdView.iconView?.isEnabled = false

            // Clearing first keeps a single ad view in the container; binding!! throws if the
            // binding is null.
            binding!!.adContainer.removeAllViews()
            binding!!.adContainer.addView(nativeAdBinding.root)
        }
    }

}
