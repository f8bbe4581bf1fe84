/*
 * Hosts an AdDelegateFragment that has no view, registers itself as the fragment's callback, and
 * asks it for a fallback ad for the intent's page key each time the activity starts. Every
 * AdInteractionCallback event is received but ignored.
 */
package net.lorrefen.freenovel.ads.interstitial

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import io.reactivex.disposables.CompositeDisposable
import net.lorrefen.freenovel.ads.AdDelegateFragment
import net.lorrefen.freenovel.ads.LoadingState
import net.lorrefen.freenovel.ads.AdDelegateFactory
import net.lorrefen.freenovel.ads.AdInteractionCallback

class InterstitialAdMobActivity : AppCompatActivity(), AdInteractionCallback {

    private val disposables = CompositeDisposable()
    private var adDelegateFragment: AdDelegateFragment? = null
    private var adPageKey = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Looking the fragment up by tag first reuses the one the FragmentManager restored after
        // recreation, so a second delegate is not added.
        adDelegateFragment = supportFragmentManager.findFragmentByTag(TAG_AD_DELEGATE_FRAGMENT) as? AdDelegateFragment
        if (adDelegateFragment == null) {
            adDelegateFragment = AdDelegateFactory.create(arrayListOf())

            supportFragmentManager.commit {
                // Container id 0 attaches the fragment without putting it in any view.
                add(0, adDelegateFragment as Fragment, TAG_AD_DELEGATE_FRAGMENT)
            }
        }
        // The callback is set on every create, so a restored fragment also reports to the current
        // activity instance.
        adDelegateFragment?.setCallback(this)

        // This is the same key as FullscreenNativeActivity.EXTRA_AD_PAGE_KEY. A missing intent or
        // extra gives an empty key.
        adPageKey = intent?.getStringExtra("ad_page_key") ?: ""
    }

    override fun onConfigsLoaded(configs: Map<String, String>) {}

    override fun onPageChanged(page: String, isFirstEnter: Boolean) {}

    override fun onPageUpdated(count: Int, page: String) {}

    override fun onLoadingFailed(loadingState: LoadingState) { }

    override fun onLoadingFinished(loadingState: LoadingState) {}

    override fun onLoadingStateChanged(loadingState: LoadingState) {}

    override fun onDestroy() {
        super.onDestroy()
        this.disposables.clear()
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, after onCreate has set adPageKey and the callback, so the
        // fallback request repeats whenever the activity becomes visible again.
        adDelegateFragment?.onPreparedFallbackAd(adPageKey)
    }

    companion object {
        private const val TAG_AD_DELEGATE_FRAGMENT = "AdDelegateFragment"
    }
}
