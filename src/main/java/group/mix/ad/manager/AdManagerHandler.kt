package group.mix.ad.manager

import io.reactivex.Completable
import ralsavio.RalsaVioRepository

/**
 * The steps of [MixAdStateManager]'s refresh chain, picked by kind: 4 lets a refresh through only
 * while ads are enabled; 5 (and any other kind) fetches the ad pool config, which becomes the pools'
 * config (they load what they miss), and completes then (at once when the ad config cache is not set up yet).
 */
class AdManagerHandler(private val manager: MixAdStateManager, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        4 -> manager.enabled
        else -> (manager.timeSource.invoke() as RalsaVioRepository?)?.fetchPoolConfig()
            ?.doOnSuccess(AdInspectorClosedConsumer(null, 1)::accept)?.ignoreElement()
            ?: Completable.complete()
    }
}
