/*
 * A no-argument function whose type code chooses what invoke builds or returns. Codes 0 and 1
 * build a new manager on every call rather than reusing one. Codes 2, 4, 5 and 6 read MixAdManager
 * at call time, so providers wired with them see later changes to that state. Code 3 sends an
 * initialization analytics event, and codes not listed return 1.
 */
package group.mix.ad.manager

import ads.AdEvents
import app.ralsavio.RalsaVioInitializer
import com.xm.analytics.EventTracker
import org.json.JSONObject
import java.util.UUID

class LazyFactory(
    val type: Int
) : () -> Any? {

    /**
     * The initializer is ignored. The instance is always type 3.
     */
    constructor(initializer: RalsaVioInitializer) : this(3)

    override fun invoke(): Any? {
        return when (type) {
            0 -> MixAdStateManager(
                LazyFactory(2),
                ConfigCoordinatorSource(MixAdManager),
                AdManagerLambda(9),
                AdFlagWriter(),
                ConfigCoordinatorSink(MixAdManager),
            )
            // Codes 4, 5 and 6 supply the pending loaders, the current config state and the mixed
            // config. Code 7, used as clearCallback, falls to the else branch.
            1 -> AdCacheManager(
                needCacheAfterUsed = MixAdManager.chapterPageIds,
                loaderListProvider = LazyFactory(4),
                configProvider = AdManagerLambda(10),
                loaderProvider = AdManagerLambda(11),
                cacheLookup = AdManagerLambda(12),
                flagProvider = AdManagerLambda(13),
                configTableProvider = LazyFactory(5),
                mixConfigProvider = LazyFactory(6),
                clearCallback = LazyFactory(7),
            )
            2 -> MixAdManager.adConfigCache

            3 -> {
                // Tracking happens only when AdEvents.tracker is set, and is skipped when
                // sensorsApi is null. Each call sends a fresh random ad_uuid.
                if (AdEvents.tracker != null) {
                    val properties = JSONObject()
                    properties.put("ad_uuid", UUID.randomUUID().toString())
                    properties.put("ad_result_code", "200")
                    properties.put("ad_mediation", "max")
                    EventTracker.sensorsApi?.track("sk_ad_initialization", properties)
                }
                Unit
            }
            4 -> MixAdManager.pendingPoolAds
            5 -> MixAdManager.configManager.currentState
            6 -> MixAdManager.ralsaVioConfig
            else -> 1
        }
    }
}
