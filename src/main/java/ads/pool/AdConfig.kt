/*
 * Holds one ad placement's settings as a data class, keeping the generated equality and copy but
 * writing its own hash and text form. The hash folds the fields in a fixed order with the 31
 * multiplier and adds four constant zero slots. The text form prints those slots as literal zeros
 * and wraps loadRule as AdLoadRule(value=...). The ids and mixAdIdList entries nest their own hash
 * and text forms into these.
 */
package ads.pool

/**
 * showBookNum and dedicatedPremium default to 0; every other parameter must be passed, and ids is
 * the only one that may be null.
 */
public data class AdConfig public constructor(public val id: String, public val platform: String, public val page: String, public val pageTitle: String, public val desc: String, public val reward: Int, public val showNum: Int, public val interval: Int, public val lastShowTime: Long, public val totalNum: Int, public val versionId: Int, public val pageId: Int, public val showBookNum: Int = 0, public val dedicatedPremium: Int = 0, public val advertisType: Int, public val nextAdIntervalTime: Int, public val loopUnit: String, public val loopNum: Int, public val timeReward: Int, public val ids: List<PoolConfig>?, public val ruleId: Int, public val loadRule: Int, public val mixAdIdList: List<MixAdConfig>) {
    // state, timer, type and bookId are always zero but still take part in the hash and the text
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + platform.hashCode()
        result = 31 * result + page.hashCode()
        result = 31 * result + pageTitle.hashCode()
        result = 31 * result + desc.hashCode()
        // Int fields are added as they are, and overflow wraps around silently, which a hash
        // allows.
        result = 31 * result + reward
        result = 31 * result + showNum
        result = 31 * result + interval
        // A Long hashes as (value xor (value ushr 32)).toInt(), so both halves of the timestamp
        // count; for example 5L gives 5.
        result = 31 * result + lastShowTime.hashCode()
        result = 31 * result + totalNum
        result = 31 * result + versionId
        result = 31 * result + pageId
        result = 31 * result + 0
        result = 31 * result + 0L.hashCode()
        result = 31 * result + 0
        result = 31 * result + showBookNum
        result = 31 * result + 0
        result = 31 * result + dedicatedPremium
        result = 31 * result + advertisType
        result = 31 * result + nextAdIntervalTime
        result = 31 * result + loopUnit.hashCode()
        result = 31 * result + loopNum
        result = 31 * result + timeReward
        // A null ids list adds 0, while an empty list adds 1, so the two hash differently.
        result = 31 * result + (ids?.hashCode() ?: 0)
        result = 31 * result + ruleId
        result = 31 * result + loadRule
        return 31 * result + mixAdIdList.hashCode()
    }

    override fun toString(): String {
        val loadRuleText = "AdLoadRule(value=$loadRule)"
        return "AdConfig(id=$id, platform=$platform, page=$page, pageTitle=$pageTitle, desc=$desc, reward=$reward, showNum=$showNum, interval=$interval, lastShowTime=$lastShowTime, totalNum=$totalNum, versionId=$versionId, pageId=$pageId, state=0, timer=0, type=0, showBookNum=$showBookNum, bookId=0, dedicatedPremium=$dedicatedPremium, advertisType=$advertisType, nextAdIntervalTime=$nextAdIntervalTime, loopUnit=$loopUnit, loopNum=$loopNum, timeReward=$timeReward, ids=$ids, ruleId=$ruleId, loadRule=$loadRuleText, mixAdIdList=$mixAdIdList)"
    }
}
