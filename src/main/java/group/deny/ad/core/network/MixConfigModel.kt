/*
 * Top-level mix settings: two integer flags and a list of MixConfigItemModel entries, each
 * defaulting when absent.
 */
package group.deny.ad.core.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MixConfigModel(
  @Json(name = "switch") val mixSwitch: Int = 0,
  @Json(name = "report_mix_log") val reportMixLog: Int = 0,
  @Json(name = "config_list") val configs: List<MixConfigItemModel> = emptyList()
)
