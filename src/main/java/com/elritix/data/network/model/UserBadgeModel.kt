package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @property feedback 意见反馈
 * @property taskDaily 日常任务
 * @property eventCenter 活动中心
 * @property prizeCenter 开奖中心
 * @property tapjoyPoints 积分墙
 * @property pay 支付详情
 */
@JsonClass(generateAdapter = true)
data class UserBadgeModel(
    @Json(name = "pay") val pay: BadgeItemModel? = null,
    @Json(name = "feedback") val feedback: BadgeItemModel? = null,
    @Json(name = "task_daily") val taskDaily: BadgeItemModel? = null,
    @Json(name = "message_center") val message: BadgeItemModel? = null,
    @Json(name = "event_center") val eventCenter: BadgeItemModel? = null,
    @Json(name = "prize_center") val prizeCenter: BadgeItemModel? = null,
    @Json(name = "tapjoy_points") val tapjoyPoints: BadgeItemModel? = null
)
