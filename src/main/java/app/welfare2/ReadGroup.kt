/*
 * Takes reading rewards whose progress and maxProgress are cumulative and, at construction, picks
 * the reward to act on. It also splits each gap between neighbouring thresholds in half. The
 * second half of the gap before an item becomes its start segment, and the first half of the gap
 * after it becomes its end segment. Both are written into the BenefitItem objects themselves, so
 * the items in the caller's list are changed.
 */
package app.welfare2

import app.model.BenefitItem

data class ReadGroup(val readList: ArrayList<BenefitItem>) {
    /**
     * 1 only when some item's statusCode is "receive". Otherwise -1, and -1 for an empty list.
     */
    val receiveState: Int
    /**
     * The first "receive" item if there is one, else the first "hang_in_the_air" item, else -1.
     */
    val actionIndex: Int
    val receiveIndex: Int

    init {
        if (readList.isEmpty()) {
            receiveState = -1
            actionIndex = -1
            receiveIndex = -1
        } else {
            var receiveState = -1
            receiveIndex = readList.indexOfFirst { bean -> bean.statusCode == "receive" }
            val hangIndex = readList.indexOfFirst { it.statusCode == "hang_in_the_air" }
            if (receiveIndex >= 0) {
                receiveState = 1
                actionIndex = receiveIndex
            } else {
                actionIndex = hangIndex
            }
            for ((i, item) in readList.withIndex())
                if (i < readList.size) {
                    val curProgress: Int
                    val curTotal: Int
                    val totalDifference: Int
                    val progressDifference: Int
                    if (i == 0) {
                        curProgress = item.progress
                        curTotal = item.maxProgress
                        if (readList.size > 1) {
                            totalDifference = readList[i + 1].maxProgress - item.maxProgress
                            progressDifference = (readList[i + 1].progress - item.progress).coerceAtLeast(0)
                        } else {
                            totalDifference = 0
                            progressDifference = 0
                        }
                    } else {
                        // Differences from the previous item give this item's own span. Example:
                        // with maxProgress 10, 30, 60 and progress 10, 25, 25, item 1 has
                        // curProgress 15 of curTotal 20.
                        curProgress = item.progress - readList[i - 1].progress
                        curTotal = item.maxProgress - readList[i - 1].maxProgress
                        if (i < readList.size - 1) {
                            totalDifference = readList[i + 1].maxProgress - item.maxProgress
                            progressDifference = (readList[i + 1].progress - item.progress).coerceAtLeast(0)
                        } else {
                            totalDifference = 0
                            progressDifference = 0
                        }
                    }

                    if (i == 0) {
                        item.startReadProgress = item.progress
                        item.startReadMax = item.maxProgress
                    } else {
                        // Halves use integer division. Item 1 in the example gets 15 - 10 = 5 of
                        // 10. When less than half the span is done, the segment becomes 0 of 1.
                        if (curProgress - curTotal / 2 >= 0) {
                            item.startReadProgress = curProgress - curTotal / 2
                            item.startReadMax = curTotal / 2
                        } else {
                            item.startReadProgress = 0
                            item.startReadMax = 1
                        }
                    }
                    // Item 0 has read 15 of a gap 20 wide, at least half, so its end is 1 of 1.
                    // Item 1 has read 0 of a gap 30 wide, so its end is 0 of 15. The last item has
                    // both differences 0 and always gets 0 of 1.
                    if (progressDifference - totalDifference / 2 >= 0) {
                        item.endReadProgress = if (i == readList.size - 1) 0 else 1
                        item.endReadMax = 1
                    } else {
                        item.endReadMax = totalDifference / 2
                        item.endReadProgress = progressDifference
                    }
                }
            // The local receiveState shadows the property until here. actionIndex and receiveIndex
            // are assigned directly on each path, once each.
            this.receiveState = receiveState
        }
    }
}
