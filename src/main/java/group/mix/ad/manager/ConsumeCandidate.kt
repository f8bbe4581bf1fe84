/*
 * Bundles a cached ad with its consume source and ad type; the pool item and cache page default to
 * null.
 */
package group.mix.ad.manager

import app.ralsavio.RalsaVioItem
import app.ralsavio.CachedAd

data class ConsumeCandidate(
    val source: MixAdConsumeCoordinator.ConsumeSource,
    val adType: String,
    val adItem: CachedAd,
    val poolItem: RalsaVioItem? = null,
    val cachePage: String? = null
)
