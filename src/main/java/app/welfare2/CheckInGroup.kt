/*
 * Holds one check-in list together with today's date and its ad and button values. At construction
 * it derives how many entries are signed, where today sits in the list and a status code. The list
 * must hold an entry dated todayDate. If it doesn't, todayIndex is -1, indexing the list throws,
 * and construction fails.
 */
package app.welfare2

import app.model.WelfareSignItem

data class CheckInGroup(
    val welfareList: List<WelfareSignItem>,
    val todayPremium: String,
    val tomorrowPremium: String,
    val todayDate: String,
    val checkInAdValid: Int,
    val watchedCheckInAdVouchers: Int,
    val adMissionType: Int,
    val checkInButtonDes: String,
    val missionTaskName: String,
) {
    val signedCount = welfareList.count { item -> item.status == "signed" }
    val todayIndex = welfareList.indexOfFirst { item -> item.date == todayDate }
    /**
     * 0 while today's entry is unsigned. Once it is signed, the code is 1 if checkInAdValid is 1
     * and 2 for any other value.
     */
    val status = when {
        welfareList[todayIndex].status != "signed" -> 0 // 没有签到
        checkInAdValid == 1 -> 1
        else -> 2
    }

    /**
     * status is compared even though it follows from welfareList, todayDate and checkInAdValid.
     * signedCount and todayIndex are not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (other is CheckInGroup) {
            return other.welfareList == welfareList && other.status == status &&
                other.todayPremium == todayPremium && other.tomorrowPremium == tomorrowPremium &&
                other.todayDate == todayDate && other.checkInAdValid == checkInAdValid &&
                other.watchedCheckInAdVouchers == watchedCheckInAdVouchers &&
                other.adMissionType == adMissionType && other.checkInButtonDes == checkInButtonDes &&
                other.missionTaskName == missionTaskName
        }
        return super.equals(other)
    }

    /**
     * Leaves out missionTaskName, which equals does compare. Equal groups still hash alike, and
     * groups that differ only there collide.
     */
    override fun hashCode(): Int {
        var result = welfareList.hashCode()
        result = 31 * result + todayPremium.hashCode()
        result = 31 * result + tomorrowPremium.hashCode()
        result = 31 * result + todayDate.hashCode()
        result = 31 * result + checkInAdValid
        result = 31 * result + watchedCheckInAdVouchers
        result = 31 * result + adMissionType.hashCode()
        result = 31 * result + checkInButtonDes.hashCode()
        return result
    }
}
