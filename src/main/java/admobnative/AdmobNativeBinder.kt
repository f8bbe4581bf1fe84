/*
 * Builds a NativeAdView in code around a native ad and places it in the given container.
 * setVisible and destroy act on the view from the latest showAd call.
 */
package admobnative

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import nativead.AdRenderer

/** Draws an AdMob native ad full screen: its headline, body and call to action in a NativeAdView. */
class AdmobNativeBinder(private val nativeAd: NativeAd) : AdRenderer {
    /**
     * This stays null until showAd runs, so setVisible does nothing before then.
     */
    private var adView: NativeAdView? = null

    override fun setVisible(visible: Boolean) {
        adView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showAd(container: FrameLayout, isNightMode: Boolean) {
        val context = container.context
        val headline = TextView(context).apply { text = nativeAd.headline }
        val body = TextView(context).apply { text = nativeAd.body }
        val action = Button(context).apply { text = nativeAd.callToAction }
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(headline)
            addView(body)
            addView(action)
        }
        // The headline, body and button are registered as the ad's asset views before setNativeAd
        // binds the ad to them.
        val view = NativeAdView(context).apply {
            addView(column)
            headlineView = headline
            bodyView = body
            callToActionView = action
            setNativeAd(nativeAd)
        }
        // Earlier content is cleared first, so repeated calls leave a single ad view in the
        // container.
        container.removeAllViews()
        container.addView(view)
        adView = view
    }

    override fun destroy() {
        adView?.destroy()
        // This releases the native ad as well as its view.
        nativeAd.destroy()
    }
}
