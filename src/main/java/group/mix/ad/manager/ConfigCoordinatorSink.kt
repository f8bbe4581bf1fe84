package group.mix.ad.manager

import ads.pool.AdConfig

/**
 * MixAdStateManager's check of a page config before a show: true while shows are left (showNum 0
 * means none; a negative count is unlimited) and the page's interval, in seconds, has passed since
 * its last show. With interval 30 and a show 10 s ago it is false.
 */
class ConfigCoordinatorSink(val manager: MixAdManager) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val config = value as AdConfig
        val inInterval = System.currentTimeMillis() - config.lastShowTime < config.interval * 1000L
        return config.showNum != 0 && !inInterval
    }
}
