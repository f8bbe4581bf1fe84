package group.mix.ad.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Holds a loaded banner view and puts it on screen in place of whatever it showed before.
 */
class CustomBannerAdView @JvmOverloads constructor(context: Context, defStyleAttr: Int = 0) :
    FrameLayout(context, null, defStyleAttr) {
    var bannerAd: View? = null

    fun attachBannerAd() {
        val view = bannerAd ?: return
        (view.parent as? ViewGroup)?.removeView(view)
        removeAllViews()
        addView(view)
    }

    fun destroy() {
        removeAllViews()
        bannerAd = null
    }
}
