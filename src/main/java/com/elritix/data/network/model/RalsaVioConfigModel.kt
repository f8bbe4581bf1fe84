/*
 * Groups three lists of PoolConfigModel, read from pool_high, pool_middle and pool_bottom, with
 * one PoolCommonConfigModel read from common. Missing keys give empty lists or
 * PoolCommonConfigModel().
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RalsaVioConfigModel(
    @Json(name = "pool_high")
    val high: List<PoolConfigModel> = emptyList(),
    @Json(name = "pool_middle")
    val middle: List<PoolConfigModel> = emptyList(),
    @Json(name = "pool_bottom")
    val low: List<PoolConfigModel> = emptyList(),
    @Json(name = "common")
    val common: PoolCommonConfigModel = PoolCommonConfigModel()
)
