/*
 * Shows a loaded AppLovin MAX native ad in the standard native layout. showAd inflates the layout,
 * shows the mark only when the icon is visible in day mode, sets the button's selected state and
 * keeps the media, mark and click views. If a loader exists, it then renders the ad into a
 * MaxNativeAdView that replaces the parent's children. setVisible toggles the kept views, and
 * destroy clears the media view and releases the ad and the loader.
 */
package app.nativead

import nativead.binding.NativeAdBinding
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

class StandardNativeAd(private val context: Context?,
                       private val loader: MaxNativeAdLoader?,
                       private val ad: MaxAd) : AdRenderer {

    private var container: FrameLayout? = null
    private var adMarkView: View? = null
    private var clickView: View? = null

    /**
     * The views stay null before showAd, so this call has no effect until then.
     */
    override fun setVisible(visible: Boolean) {
        adMarkView?.visibility = if (visible) View.VISIBLE else View.GONE
        clickView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun destroy() {
        container?.removeAllViews()
        // Releases this ad through the loader before the loader is destroyed.
        loader?.destroy(ad)
        loader?.destroy()
    }

    override fun showAd(parent: FrameLayout, isDayMode: Boolean) {
        val binding = NativeAdBinding.bind(LayoutInflater.from(context).inflate(AdLayouts.native_ad_max_layout, null, false))

        // The mark is shown only when the icon is visible and the flag is set
        binding.mediaViewMark.visibility = if (binding.adIcon.visibility == View.VISIBLE && isDayMode) View.VISIBLE else View.GONE
        // For example, isDayMode=false leaves the button unselected.
        binding.adButton.isSelected = isDayMode

        this.container = binding.mediaView

        this.adMarkView = binding.adMarkView
        this.clickView = binding.mediaViewMark

        // The binder's IDs must exist in the layout inflated above, or those ad parts have no view
        // to fill.
        val viewBinder = MaxNativeAdViewBinder.Builder(binding.root)
            .setTitleTextViewId(AdIds.ad_title)
            .setIconImageViewId(AdIds.ad_icon)
            .setCallToActionButtonId(AdIds.ad_btn)
            .setMediaContentViewGroupId(AdIds.media_view)
            .setOptionsContentViewGroupId(AdIds.ad_options_view)
            .build()
        // A null loader means no render and no change to parent.
        if (loader != null) {
            val nativeAdView = MaxNativeAdView(viewBinder, context)
            loader.render(nativeAdView, ad)
            parent.removeAllViews()
            parent.addView(nativeAdView)
        }
    }
}
