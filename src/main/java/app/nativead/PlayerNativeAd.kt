/*
 * Shows a loaded AppLovin MAX native ad in the player's medium layout. showAd inflates the layout,
 * decides whether the mark is shown, sets the button's selected state from isDayMode and keeps the
 * media, mark and click views. If a loader is present, it then renders the ad into a
 * MaxNativeAdView placed in the parent. setVisible later toggles the kept mark and click views,
 * and destroy clears the media view and releases the ad and the loader.
 */
package app.nativead

import nativead.binding.NativeAdMediumBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import nativead.AdRenderer
import app.resources.AdIds
import app.resources.AdLayouts

class PlayerNativeAd(private val context: Context?,
                     private val loader: MaxNativeAdLoader?,
                     private val ad: MaxAd) : AdRenderer {

    private var container: FrameLayout? = null
    private var adMarkView: View? = null
    private var clickView: View? = null

    /**
     * Does nothing until showAd has stored the views; showAd itself may already have set the click
     * view to GONE.
     */
    override fun setVisible(visible: Boolean) {
        adMarkView?.visibility = if (visible) View.VISIBLE else View.GONE
        clickView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showAd(parent: FrameLayout, isDayMode: Boolean) {
        val binding = NativeAdMediumBinding.bind(LayoutInflater.from(context).inflate(AdLayouts.player_native_ad_max_layout, null, false))
        // The mark is shown only when the icon is visible and the flag is set
        binding.mediaViewMark.visibility = if (binding.adIcon.visibility == View.VISIBLE && isDayMode) View.VISIBLE else View.GONE
        // Only the button takes the isDayMode state here; no title view is kept.
        binding.adButton.isSelected = isDayMode
        this.container = binding.mediaView
        this.adMarkView = binding.adMarkView
        this.clickView = binding.mediaViewMark

        val viewBinder = MaxNativeAdViewBinder.Builder(binding.root)
            .setTitleTextViewId(AdIds.ad_title)
            .setIconImageViewId(AdIds.ad_icon)
            .setCallToActionButtonId(AdIds.ad_btn)
            .setMediaContentViewGroupId(AdIds.media_view)
            .setOptionsContentViewGroupId(AdIds.ad_options_view)
            .build()

        // With no loader, the views are still stored, but nothing is added to parent.
        if (loader != null) {
            val nativeAdView = MaxNativeAdView(viewBinder, context)
            loader.render(nativeAdView, ad)
            // Clearing first means only one ad view stays in parent after a repeat call.
            parent.removeAllViews()
            parent.addView(nativeAdView)
        }
    }

    /**
     * The ad is released before the loader that rendered it.
     */
    override fun destroy() {
        container?.removeAllViews()
        loader?.destroy(ad)
        loader?.destroy()
    }
}
