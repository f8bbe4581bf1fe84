/*
 * Describes one mix configuration entry; @Json maps snake_case keys, and constructor defaults
 * cover any key left out.
 */
package group.deny.ad.core.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MixConfigItemModel(
  @Json(name = "adtype") val adType: String = "",
  @Json(name = "mix_adtype") val mixAdType: List<String> = emptyList(),
  @Json(name = "countdown_dur") val countdownDur: Int = 0,
  @Json(name = "switch") val switch: Int = 0
)
