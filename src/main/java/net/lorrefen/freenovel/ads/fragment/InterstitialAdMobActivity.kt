/*
 * Shows one full-screen ad for the page key in its launch intent, using an AdDelegateFragment as
 * the display helper and listening on it for state, click and close events. onCreate registers the
 * activity as a listener. onStart asks the fragment to show the ad once and tracks whether it was
 * shown. A close on the "plug_screen" page finishes the activity, while state, ad-state and click
 * events go to ParameterizedTypes.
 */
package net.lorrefen.freenovel.ads.fragment

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import delegate.FragmentLazy
import group.deny.free.config.ParameterizedTypes
import net.lorrefen.freenovel.ads.domain.LoadingState
import net.lorrefen.freenovel.ads.manager.MixAdManager

class InterstitialAdMobActivity : AppCompatActivity(), AdInteractionCallback {

    private var pageKey: String = ""

    private val adFragment: Lazy<AdDelegateFragment> = FragmentLazy(this) { AdDelegateFragment() }

    private var started = false

    companion object {
        const val DEFAULT_MODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.let {
            pageKey = it.getStringExtra("ad_page_key").orEmpty()
        }
        adFragment.value.addAdInteractionCallback(this)
    }

    override fun onStateChanged(state: LoadingState) {
        ParameterizedTypes.reportState(state)
    }

    override fun onLoadStateChanged(pageKey: String, state: LoadingState) {
    }

    override fun onAdEvent(event: Int, pageKey: String) {
    }

    override fun onAdClicked(pageKey: String) {
        ParameterizedTypes.reportAdClicked(pageKey)
    }

    override fun onAdClosed(pageKey: String, isRewarded: Boolean) {
        if (pageKey == "plug_screen") {
            finish()
        }
    }

    override fun onConfigsChanged(configs: Map<String, Boolean>) {
    }

    override fun onPageStateChanged(pageKey: String, state: LoadingState) {
    }

    override fun onAdStateChanged(pageKey: String, state: LoadingState) {
        ParameterizedTypes.reportAdState(pageKey, state)
    }

    /**
     * onStart runs on every return to the foreground, so the flag limits the show and its tracking
     * to the first start of this instance; the flag is not saved across recreation.
     */
    override fun onStart() {
        super.onStart()
        if (!started) {
            started = true
            val isShow =
                AdDelegateFragment.showAd(
                    adFragment.value,
                    pageKey,
                    14
                )
            // The code "200" is sent when showAd returned true and "402" when it returned false.
            MixAdManager.trackEvent(
                "plug_screen",
                if (isShow) "200" else "402"
            )
        }
    }
}
