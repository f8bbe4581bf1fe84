/*
 * Summarises one list of ad slots into values fixed at construction: the summed reward, the last
 * slot with showNum 0, the first slot with any other showNum, the seconds that last slot still has
 * to wait, and a state code built from these. cooldownSeconds reads the clock when the group is
 * built, so two groups made from the same list at different moments can compare unequal.
 */
package app.welfare2

data class AdsGroup(val adsList: List<AdsItem>) {
    val totalReward = if (adsList.isEmpty()) {
        0
    } else {
        adsList.sumOf { item -> item.reward }
    }
    val lastAd = adsList.findLast { item -> item.showNum == 0 }
    val firstShownAd = adsList.firstOrNull { item -> item.showNum != 0 }
    /**
     * indexOf(null) is -1, so with no zero-count slot this is 0. It is capped at the last index:
     * lastAd at index 2 of 3 gives min(3, 2) = 2. An empty list gives -1.
     */
    val nextIndex = minOf(adsList.indexOf(lastAd) + 1, adsList.size - 1)
    val cooldownSeconds: Long = if (lastAd == null) {
        0L
    } else {
        // lastShowTime is compared with epoch milliseconds and the gap is cut to whole seconds.
        // Example: interval 60 and a showing 45 500 ms ago give 60 - 45 = 15. The value goes
        // negative once the wait has passed.
        lastAd.nextAdIntervalTime - (System.currentTimeMillis() - lastAd.lastShowTime) / 1000L
    }
    /**
     * The first branch wins: a list with no shown slot, an empty one included, is 3 even while
     * cooldownSeconds is positive.
     */
    val state = when {
        firstShownAd == null -> 3 // 没有看过广告
        cooldownSeconds > 0 -> 2 // 冷却期
        else -> 1 // 不在冷却期
    }

    /**
     * Apart from the list, only the clock-dependent cooldownSeconds, and the state built from it,
     * can differ between groups. Any object that isn't an AdsGroup is unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is AdsGroup) {
            return other.adsList == adsList && other.state == state && other.lastAd == lastAd &&
                other.firstShownAd == firstShownAd && other.cooldownSeconds == cooldownSeconds
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        var result = adsList.hashCode()
        result = 31 * result + totalReward
        result = 31 * result + (lastAd?.hashCode() ?: 0)
        result = 31 * result + nextIndex
        result = 31 * result + (firstShownAd?.hashCode() ?: 0)
        result = 31 * result + state
        result = 31 * result + cooldownSeconds.hashCode()
        return result
    }
}
