package group.mix.ad.fragment

import group.mix.ad.domain.LoadingState

/**
 * Receives page level ad events keyed by page string.
 */
interface AdPageListener {
    fun onPageClosed(page: String, hasAd: Boolean)
    fun onPageStateChanged(page: String, loadingState: LoadingState)
    fun onPageEvent(eventType: Int, page: String)
    fun onConfigsUpdated(configs: Map<*, *>)
    /**
     * Both loading callbacks have empty defaults, so implementers may skip them.
     */
    fun onLoadingState(loadingState: LoadingState) {}
    fun onPageLoadingState(page: String, loadingState: LoadingState) {}
    /** A full-screen ad of the page granted its reward (adType: the show kind, 0 interstitial, other rewarded). */
    fun onRewardEarned(adType: Int, page: String) {}
}
