package group.mix.ad.manager

/**
 * MixAdStateManager's delay provider: the delay, in ms, before a daily config refresh; none is
 * configured, so 0.
 */
class ConfigCoordinatorSource(val manager: MixAdManager) : () -> Any? {
    override fun invoke(): Any? = 0L
}
