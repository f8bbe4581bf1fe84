package group.deny.ad.core.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 在线参数处理逻辑表
 *
 * | 字段              | 类型     | 必填   |    说明          | 示例|
 * |:-----------------|:--------|:-----|:----------------|:---|
 * | pool_ad_type     | string  | N    | 服务端和客户端对广告商支持类型定义      | admob-ad_100002-objectid |
 * | pool_ad_platform | string  | N    | 广告商来源             | yeahmobi |
 * | pool_ad_id       | string  | N    | 广告商请求的广告id       | 000000 |
 * | pool_ad_weight   | int     | N    | 广告的权重             | 0 |
 *
 * e.g.pool_ad_type \ pool_ad_platform \ pool_ad_id \ pool_ad_weight
 * "pool_ad_type": "ad_100002",
 * "pool_ad_platform": "yeahmobi",
 * "pool_ad_id": "000000",
 * "pool_ad_weight": 0
 *
 * @param adType 广告类型,和广告平台的adid,一一对应
 * @param adNetwork "admob"
 * @param adId "ca-app-pub-0000000000000000/0000000000"
 * @param weight 权重
 */
@JsonClass(generateAdapter = true)
data class PoolConfigModel(
    @Json(name = "pool_ad_type") val adType: String = "", // "ad_100002"
    @Json(name = "pool_ad_platform") val adNetwork: String = "admob",
    @Json(name = "pool_ad_id") val adId: String = "",
    @Json(name = "pool_ad_weight") val weight: Int = 0,
)
