/*
 * Holds one ad slot's values for AdsGroup. There, a showNum of 0 or not sorts slots, and
 * lastShowTime with nextAdIntervalTime gives the remaining wait.
 */
package app.welfare2

data class AdsItem(
    val reward: Int,
    val showNum: Int,
    val nextAdIntervalTime: Int,
    val lastShowTime: Long,
    val id: String,
    val page: String,
) {
    /**
     * Mixes all six fields, the same ones the generated equals compares, so equal items hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + page.hashCode()
        result = 31 * result + reward
        result = 31 * result + showNum
        result = 31 * result + lastShowTime.hashCode()
        result = 31 * result + nextAdIntervalTime
        return result
    }

    override fun toString(): String {
        return "AdsItem(id=$id, page=$page, reward=$reward, showNum=$showNum, lastShowTime=$lastShowTime, nextAdIntervalTime=$nextAdIntervalTime)"
    }
}
