/*
 * Hosts an AdDelegateFragment, registers itself as its listener and asks it to show the ad for the
 * intent's ad_page_key, finishing as soon as any page reports closed.
 */
package group.mix.ad.fragment

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import fragmentlazy.FragmentLazy
import group.mix.ad.domain.LoadingState

/**
 * A fullscreen activity to display AdMob interstitial ads.
 */
class InterstitialAdMobActivity : AppCompatActivity(), AdPageListener {
    companion object {
        const val REQUEST_CODE = 0
    }

    private var started = false

    var pageKey = ""

    override fun onPageEvent(eventType: Int, page: String) {
    }

    override fun onPageClosed(page: String, hasAd: Boolean) {
        finish()
    }

    override fun onPageStateChanged(page: String, loadingState: LoadingState) {
    }

    override fun onPageLoadingState(page: String, loadingState: LoadingState) {
    }

    override fun onConfigsUpdated(configs: Map<*, *>) {
    }

    private val delegate by FragmentLazy(this, { AdDelegateFragment() }, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.let {
            pageKey = it.getStringExtra("ad_page_key").orEmpty()
        }
        // Registration happens in onCreate, before the first onStart asks for the ad.
        delegate.addCallback(this)
    }

    override fun onStart() {
        super.onStart()
        // started limits each activity instance to one show request, because onStart runs again
        // every time the activity returns to the foreground.
        if (!started) {
            started = true
            delegate.showAdForPage(pageKey)
        }
    }
}
