/*
 * Shows a loaded AppLovin MAX native ad as a reader chapter-end card. showAd inflates the card
 * layout, applies the isDayMode selection state to the title and button, keeps the media
 * container, mark view and click view in fields, and then, only if a loader was given, renders the
 * ad into a MaxNativeAdView that replaces the parent's children. setVisible and destroy act only
 * on the views kept by showAd, so they do little before showAd has run.
 */
package app.nativead

import nativead.binding.NativeAdCardBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import nativead.AdRenderer
import app.resources.AdIds
import app.resources.AdLayouts

class ChapterEndNativeAd(private val context: Context?,
                         private val loader: MaxNativeAdLoader?,
                         private val ad: MaxAd) : AdRenderer {

    /**
     * Set by showAd to the media view; destroy empties it.
     */
    private var container: FrameLayout? = null

    private var adMarkView: View? = null
    private var clickView: View? = null
    private var titleTextView: AppCompatTextView? = null

    /**
     * All three views are null until showAd runs, so before then this does nothing; with
     * visible=false the mark and click views become GONE and the title loses its selected state.
     */
    override fun setVisible(visible: Boolean) {
        adMarkView?.visibility = if (visible) View.VISIBLE else View.GONE
        clickView?.visibility = if (visible) View.VISIBLE else View.GONE
        titleTextView?.isSelected = visible
    }

    override fun destroy() {
        container?.removeAllViews()
        // The ad is released through the loader first, and then the loader itself is destroyed.
        loader?.destroy(ad)
        loader?.destroy()
    }

    override fun showAd(parent: FrameLayout, isDayMode: Boolean) {
        // Inflated with no parent and not attached, so this root only appears on screen inside the
        // MaxNativeAdView built below.
        val binding = NativeAdCardBinding.bind(LayoutInflater.from(context).inflate(AdLayouts.reader_chapter_end_max_layout, null, false))

        // The mark is shown only when the icon is visible and the flag is set
        binding.mediaViewMark.visibility = if (binding.adIcon.visibility == View.VISIBLE && isDayMode) View.VISIBLE else View.GONE

        this.titleTextView = binding.adTitle

        this.container = binding.mediaView
        // isDayMode=true marks both the title and the button as selected, and false clears both.
        titleTextView?.isSelected = isDayMode
        binding.adButton.isSelected = isDayMode

        this.adMarkView = binding.adMarkView
        this.clickView = binding.mediaViewMark

        // Each ID must name a view in the inflated layout, because the binder maps the ad's title,
        // icon, call-to-action, media and options content onto those views.
        val viewBinder = MaxNativeAdViewBinder.Builder(binding.root)
            .setTitleTextViewId(AdIds.ad_title)
            .setIconImageViewId(AdIds.ad_icon)
            .setCallToActionButtonId(AdIds.ad_btn)
            .setMediaContentViewGroupId(AdIds.media_view)
            .setOptionsContentViewGroupId(AdIds.ad_options_view)
            .build()
        // With a null loader, nothing is rendered and parent keeps its old children, but the
        // fields above are still set.
        if (loader != null) {
            val nativeAdView = MaxNativeAdView(viewBinder, context)
            loader.render(nativeAdView, ad)
            // Parent is cleared first, so calling showAd again leaves only one ad view in it.
            parent.removeAllViews()
            parent.addView(nativeAdView)
        }
    }
}
