package group.mix.ad.view.native_

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The view a reader page keeps for its native ad: holds the loaded ad until the page is dropped.
 */
class MixNativeAdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var nativeAd: Any? = null
        private set

    fun setNativeAd(ad: Any?) {
        nativeAd = ad
    }

    /** Lets go of the ad and what was drawn for it. */
    fun releaseRenderer() {
        removeAllViews()
        nativeAd = null
    }
}
