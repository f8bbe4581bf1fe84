/*
 * Shows a loaded AppLovin MAX native ad in a fullscreen layout. showAd inflates the layout, keeps
 * its ad container for destroy, and renders the ad into a MaxNativeAdView that replaces the
 * parent's children, but only when a loader is present.
 */
package app.nativead

import nativead.binding.FullscreenNativeAdBinding
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import nativead.AdRenderer
import app.resources.AdIds
import app.resources.AdLayouts

class FullscreenNativeAd(
    private val loader: MaxNativeAdLoader?,
    private val ad: MaxAd
) : AdRenderer {
    private var container: FrameLayout? = null

    /**
     * No views are kept for toggling, so visibility requests are ignored.
     */
    override fun setVisible(visible: Boolean) = Unit

    override fun destroy() {
        container?.removeAllViews()
        loader?.destroy(ad)
        loader?.destroy()
    }

    override fun showAd(parent: FrameLayout, isDayMode: Boolean) {
        // The context is taken from parent, so this class needs none at construction.
        val context = parent.context
        val binding = FullscreenNativeAdBinding.bind(LayoutInflater.from(context).inflate(AdLayouts.fullscreen_native_ad_max_layout, null, false))
        binding.adButton.isSelected = isDayMode

        this.container = binding.adContainer

        val viewBinder = MaxNativeAdViewBinder.Builder(binding.root)
            .setTitleTextViewId(AdIds.ad_title)
            .setIconImageViewId(AdIds.ad_icon)
            .setCallToActionButtonId(AdIds.ad_btn)
            .setMediaContentViewGroupId(AdIds.media_view)
            .setOptionsContentViewGroupId(AdIds.ad_options_view)
            .build()
        // A null loader skips rendering and leaves parent unchanged.
        if (loader != null) {
            val nativeAdView = MaxNativeAdView(viewBinder, context)
            loader.render(nativeAdView, ad)
            parent.removeAllViews()
            parent.addView(nativeAdView)
        }
    }
}
