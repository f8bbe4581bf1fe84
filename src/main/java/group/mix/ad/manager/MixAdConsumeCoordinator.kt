package group.mix.ad.manager

/**
 * Where a consumed ad comes from: the page's own cache (level 10) or the low (30) / high (90) pool.
 * Declared in level order, so a price tie goes to the higher source.
 */
object MixAdConsumeCoordinator {
    enum class ConsumeSource(val desc: String) { BASIC("basic"), POOL_LOW("pool_low"), POOL_HIGH("pool_high") }
}
