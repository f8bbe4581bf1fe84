package group.mix.ad.fragment

import ads.AdEvents
import app.ralsavio.CachedAd
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import util.AdUtils

/**
 * The show events of one full-screen ad the delegate fragment presents (kind 0 interstitial, any
 * other rewarded): MAX reports them through MixAdManager.callback and they take the same path as
 * AdMob's (AdFullScreenCallback); a granted reward is tracked for either network.
 */
class MaxShowCallback(
    private val fragment: AdDelegateFragment,
    private val page: String,
    private val adData: CachedAd,
    private val kind: Int,
) : MaxRewardedAdListener, OnUserEarnedRewardListener {
    private val events = AdFullScreenCallback(fragment, page, adData, kind)

    override fun onAdLoaded(ad: MaxAd) {}

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {}

    override fun onAdDisplayed(ad: MaxAd) = events.onAdShowedFullScreenContent()

    override fun onAdHidden(ad: MaxAd) = events.onAdDismissedFullScreenContent()

    override fun onAdClicked(ad: MaxAd) = events.onAdClicked()

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) =
        events.onAdFailedToShowFullScreenContent(AdError(error.code, error.message, "applovin"))

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) = trackReward()

    override fun onUserEarnedReward(reward: RewardItem) = trackReward()

    private fun trackReward() {
        AdEvents.trackAdReward(adData.adEvent?.copy(page = AdUtils.pageFromKey(page), adType = AdUtils.adTypeFromKey(page)))
        fragment.adCallbacks.forEach { it.onRewardEarned(kind, page) }
    }
}
