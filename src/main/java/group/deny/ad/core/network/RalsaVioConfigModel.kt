/*
 * Three pool-config lists plus shared settings read from JSON; each property defaults to an empty
 * list or a default PoolCommonConfigModel when its key is absent.
 */
package group.deny.ad.core.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RalsaVioConfigModel(
    @Json(name = "pool_high") val high: List<PoolConfigModel> = listOf(),
    @Json(name = "pool_middle") val middle: List<PoolConfigModel> = listOf(),
    @Json(name = "pool_bottom") val low: List<PoolConfigModel> = listOf(),
    @Json(name = "common") val common: PoolCommonConfigModel = PoolCommonConfigModel(),
)
