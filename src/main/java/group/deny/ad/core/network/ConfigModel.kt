/*
 * Top-level config holding the bidding pool settings under adsPondCfg, defaulting to a
 * default-filled BiddingPoolConfigModel.
 */
package group.deny.ad.core.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ConfigModel(
  @Json(name = "adsPondCfg")
  val biddingPoolConfig: BiddingPoolConfigModel = BiddingPoolConfigModel(),
)
