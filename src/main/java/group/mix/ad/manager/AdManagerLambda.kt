/*
 * Acts as a one-argument function whose integer kind picks the behaviour: some kinds read a
 * ConsumeCandidate's source ordinal or price, some discard a value or error, and the rest query
 * MixAdManager's config manager and coordinator by page name or ad type. Every branch first casts
 * the argument to the type it expects, so a wrong argument throws ClassCastException.
 */
package group.mix.ad.manager

import ads.pool.AdConfig
import ads.pool.RalsaVioConfig
import adutil.AdUtils
import app.genre.books.GenreBooksViewModel

class AdManagerLambda(val kind: Int) : (Any?) -> Any? {
    /**
     * The view model is ignored; this constructor always builds kind 8, the price reader.
     */
    constructor(viewModel: GenreBooksViewModel) : this(8)

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> (value as ConsumeCandidate).source.ordinal
            // The error messages below are only built; nothing receives them.
            1 -> {
                val message = "fetchAdsConfig failed: ${(value as Throwable).message}"
                Unit
            }
            2 -> {
                value as Int
                Unit
            }
            3 -> {
                val message = "userIdSubject error: ${(value as Throwable).message}"
                Unit
            }
            4 -> {
                val message = "fetchRalsaVioConfig error: ${(value as Throwable).message}"
                Unit
            }
            5 -> {
                val message = "getAllConfigFlow error: ${(value as Throwable).message}"
                Unit
            }
            6 -> {
                value as RalsaVioConfig
                Unit
            }
            7 -> {
                val message = "loadRalsaVioConfig error: ${(value as Throwable).message}"
                Unit
            }
            8 -> {
                // A missing adEvent or price gives 0.0, and the next line turns NaN into 0.0, so a
                // NaN price yields 0.0.
                val price = (value as ConsumeCandidate).adItem.adEvent?.price ?: 0.0
                if (price.isNaN()) 0.0 else price
            }
            9 -> {
                MixAdManager.coordinator.cacheAdsForPage(value as String)
                Unit
            }
            10 -> {
                val pageName = value as String
                MixAdManager.configManager.pendingAds[pageName] as AdConfig?
            }
            11 -> {
                val pageName = value as String
                // Returns the listener's result for the page's pending config, or false when the
                // page has none pending.
                val pendingConfig = MixAdManager.configManager.pendingAds[pageName] as AdConfig?
                pendingConfig?.let { MixAdManager.configManager.onChangeListener(it) } ?: false
            }
            12 -> {
                val pageName = value as String
                // True only when the page has a non-empty loaded entry; an absent page gives
                // false.
                MixAdManager.configManager.loadedAds[pageName]?.isNotEmpty() ?: false
            }
            else -> {
                // Any kind outside 0 to 12 lands here and lists the pages of ad units whose ad
                // type matches case-insensitively; page RewardsPopup counts as rewarded_video
                // instead of going through AdUtils.toAdType, so "REWARDED_VIDEO" matches it.
                val adType = value as String
                val configManager = MixAdManager.configManager
                configManager.adUnitList
                    .filter {
                        (if (it.page == "RewardsPopup") "rewarded_video" else AdUtils.toAdType(it.page))
                            .equals(adType, ignoreCase = true)
                    }
                    .map { (it as AdConfig).page }
            }
        }
    }
}
