package net.lorrefen.freenovel.app.rewards.mission.domain

import app.model.WelfareSignItem

data class CheckInGroup(
    val welfareList: List<WelfareSignItem>,
    val todayPremium: String,
    val tomorrowPremium: String,
    val todayDate: String,
    val checkInAdValid: Boolean,
    val watchedCheckInAdVouchers: Int
) {
    /**
     * Only entries whose status is exactly "signed" are counted.
     */
    val signedCount = welfareList.count { it.status == "signed" }
    /**
     * This is -1 when no entry's date equals todayDate. welfareList must contain today, or
     * todayState throws when it is built.
     */
    val todayPosition = welfareList.indexOfFirst { it.date == todayDate }

    // 0: today not signed yet, 1: signed and the check-in ad is still valid, 2: signed otherwise
    val todayState = if (welfareList[todayPosition].status == "signed") {
        if (checkInAdValid) 1 else 2
    } else {
        0
    }
}
