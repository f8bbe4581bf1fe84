package group.mix.ad.view.native_

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import nativead.AdRenderer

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

    companion object {
        /**
         * Shows [adView]'s ad in [container] (in place of what it held) for the reader [scene], its
         * renderer drawing it with [selected] (the ad mark and the selected button): a loaded MAX ad
         * (the pool's CachedNativeAd) by the scene's renderer, as the full-screen page makes its own.
         * An ad with no renderer shows nothing.
         */
        @JvmStatic
        fun renderAd(adView: MixNativeAdView, container: ViewGroup, selected: Boolean, scene: NativeAdRenderScene) {
            val cached = adView.nativeAd as? app.ralsavio.CachedNativeAd
            val renderer = adView.nativeAd as? AdRenderer ?: (cached?.nativeAd as? com.applovin.mediation.MaxAd)?.let {
                when (scene) {
                    NativeAdRenderScene.CHAPTER_END -> app.nativead.ChapterEndNativeAd(container.context, cached!!.nativeAdLoader, it)
                    NativeAdRenderScene.PLAYER -> app.nativead.PlayerNativeAd(container.context, cached!!.nativeAdLoader, it)
                    NativeAdRenderScene.CHAPTER_INNER -> null   // its renderer (app/nativead/StandardNativeAd) is left out
                }
            } ?: return
            if (adView.parent !== container) {
                (adView.parent as? ViewGroup)?.removeView(adView)
                container.removeAllViews()
                container.addView(adView)
            }
            renderer.showAd(adView, selected)
        }
    }
}
