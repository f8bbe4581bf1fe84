/*
 * Describes one weighted ad unit in an ad pool. Its hash folds adType, adId, adNetwork, weight and
 * then poolLevel with the 31 multiplier, and its text form labels adNetwork and poolLevel as
 * wrapped values.
 */
package ads.pool

public data class PoolConfig public constructor(public val adNetwork: Int, public val weight: Int, public val poolLevel: Int, public val adType: String, public val adId: String) {
    override fun hashCode(): Int {
        var result = adType.hashCode()
        result = 31 * result + adId.hashCode()
        result = 31 * result + adNetwork
        result = 31 * result + weight
        return 31 * result + poolLevel
    }

    override fun toString(): String {
        val adNetworkText = "AdNetwork(value=$adNetwork)"
        val poolLevelText = "PoolLevel(value=$poolLevel)"
        return "PoolConfig(adType=$adType, adId=$adId, adNetwork=$adNetworkText, weight=$weight, poolLevel=$poolLevelText)"
    }
}
