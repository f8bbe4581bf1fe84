package group.mix.ad.view.native_

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import nativead.AdRenderer

/** The full-screen native ad's frame: the renderer drawing the ad into it, and the mode it is drawn in. */
class MixFullScreenNativeAdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var isNightMode = false
    var nativeAdRenderer: AdRenderer? = null
}
