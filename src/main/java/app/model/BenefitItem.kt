package app.model

/**
 * One reward task of the welfare centre. statusCode is "hang_in_the_air" (in progress), "receive"
 * (claimable) or "already_received". The start and end read counters are worked out by
 * app.welfare2.ReadGroup for the reading progress bars, so they stay outside the constructor.
 */
data class BenefitItem(
    val benefitId: Int,
    val rewardUnit: String,
    val rewardValue: Int,
    val statusCode: String,
    val taskName: String,
    val desc: String,
    val icon: String,
    val maxProgress: Int,
    val progress: Int,
    val progressUnit: String,
    val actionName: String,
    val action: String,
    val adType: Int,
    val adId: String,
    val deepLink: String,
    val taskType: Int,
    val groupId: Int,
    val taskReuseNum: Int,
    val taskFinishNum: Int,
    val taskSeconds: Long,
    val readChapterNum: Int
) {
    var startReadProgress: Int = 0
    /** A reuse task shown ahead of the daily ones, with its finish count. */
    var selected: Boolean = false
    var startReadMax: Int = 0
    var endReadProgress: Int = 0
    var endReadMax: Int = 0
}
