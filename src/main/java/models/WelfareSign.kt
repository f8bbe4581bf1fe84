package models

import app.model.WelfareSignItem

/**
 * The check-in calendar: one item per day, the page background and the rewards of today and
 * tomorrow.
 */
data class WelfareSign(
    val welfareList: List<WelfareSignItem>,
    val bgCover: String,
    val todayPremium: String,
    val tomorrowPremium: String,
    val todayDate: String,
)
