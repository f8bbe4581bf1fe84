package io.ktor.http.cio

import ads.pool.PoolCommonConfig
import ads.pool.PoolConfig
import ads.pool.RalsaVioConfig
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent
import group.deny.ad.core.network.PoolConfigModel
import group.deny.ad.core.network.RalsaVioConfigModel
import resource.LoadSuccess
import resource.Resource

/**
 * The app's one-value mapper, picked by [kind]: 11 (RalsaVioRepository.fetchPoolConfig) turns the
 * ad-pool answer into the pool config (levels 90 high, 60 middle, 30 bottom; network 0 admob,
 * 1 max); 24/25 (BookDetailViewModel's book list and
 * comments) wrap a loaded value as a success; 26 (CommentEditDialogFragment) passes a text change
 * only when the text is over the 500-character limit, which the next handler cuts back.
 */
class b_2(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        26 -> ((value as TextViewAfterTextChangeEvent).editable()?.length ?: 0) > 500
        11 -> (value as RalsaVioConfigModel).let { model ->
            RalsaVioConfig(pool(model.high, 90), pool(model.middle, 60), pool(model.low, 30), PoolCommonConfig(model.common.configInterval))
        }
        24, 25 -> Resource(LoadSuccess, value)
        // Other callers' kinds (3, 13, 17, 23) are theirs to add here.
        else -> throw IllegalArgumentException("mapper kind $kind")
    }

    private fun pool(models: List<PoolConfigModel>, level: Int): ArrayList<PoolConfig> =
        ArrayList(models.map { PoolConfig(if (it.adNetwork == "admob") 0 else 1, it.weight, level, it.adType, it.adId) })
}
