package group.mix.ad.manager

import app.ralsavio.CachedAd
import app.ralsavio.RalsaVioItem

/**
 * The ads held for consumption: the shared pool (graded items of any page) and each page's own
 * basic cache.
 */
class AdPool {
    val poolItems = mutableListOf<RalsaVioItem>()
    val cachedAds = mutableMapOf<String, MutableList<CachedAd>>()

    /** The page's cached ads, empty when none were cached. */
    fun getCachedAds(page: String): List<CachedAd> = cachedAds[page].orEmpty()
}
