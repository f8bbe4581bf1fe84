package support

/**
 * The ad module's dependencies as RalsaVioRepository reads them: [apiProvider] holds the ad API
 * (its target), [adCache] the ad database (an n_2 whose b holds it), [rewardCallback] is called on
 * a reward, and [scopeId] is the scope the stored configs are kept under ([scope] gives it at each
 * call, e.g. the current user's id).
 */
class Flow(
    @JvmField val apiProvider: Any? = null,
    @JvmField val adCache: Any? = null,
    @JvmField val rewardCallback: Any? = null,
    private val scope: () -> Int = { 0 },
) {
    fun scopeId(): Int = scope()
}
