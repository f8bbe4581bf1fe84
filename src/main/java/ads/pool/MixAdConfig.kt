/*
 * Describes one ad unit in a mixed pool, with a hand-written hash and a text form that wraps
 * platform and poolLevel.
 */
package ads.pool

public data class MixAdConfig public constructor(public final val platform: Int, public final val poolLevel: Int, public final val page: String, public final val adType: String, public final val adId: String, public final val weight: Int) {
    /**
     * The short form fixes poolLevel at 10, adType at empty and weight at 0, so MixAdConfig("p",
     * 2, "x") equals MixAdConfig(2, 10, "p", "", "x", 0).
     */
    public constructor(page: String, platform: Int, adId: String) : this(platform, 10, page, "", adId, 0)

    override fun hashCode(): Int {
        var result = page.hashCode()
        result = 31 * result + platform
        result = 31 * result + adType.hashCode()
        result = 31 * result + adId.hashCode()
        result = 31 * result + poolLevel
        return 31 * result + weight
    }

    override fun toString(): String {
        val platformText = "AdNetwork(value=$platform)"
        val poolLevelText = "PoolLevel(value=$poolLevel)"
        return "MixAdConfig(page=$page, platform=$platformText, adType=$adType, adId=$adId, poolLevel=$poolLevelText, weight=$weight)"
    }
}
