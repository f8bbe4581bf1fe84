package group.deny.ad.core.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 上报时间间隔
 *
 * | 字段                | 类型     | 必填   |    说明         | 示例|
 * |:-------------------|:--------|:-----|:---------------|:---|
 * | cycle_long         | int     | N    | 上传时间间隔      | 15 |
 * @param configInterval 上报时间间隔
 */
@JsonClass(generateAdapter = true)
data class PoolCommonConfigModel(
    @Json(name = "cycle_long") val configInterval: Int = 15,
)
