/*
 * Data class linking one adType to its mixAdType list, countdownDur and switch flag.
 */
package ads.pool

public data class AdTypeMixConfig public constructor(public val adType: String, public val mixAdType: List<String>, public final val countdownDur: Int, public final val switch: Boolean) {
}
