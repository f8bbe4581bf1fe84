/*
 * Holds the top-level H5 settings; constructor defaults cover any key missing from JSON, and @Json
 * maps the short keys.
 */
package group.deny.ad.core.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class H5ConfigsModel(
  @Json(name = "md5") val md5: String = "",
  @Json(name = "net") val intervalTime: Int = 0,
  @Json(name = "zq") val cycleTime: Int = 0,
  @Json(name = "img") val loadNetworkImage: Boolean = true,
  @Json(name = "list") val list: List<H5ConfigModel> = emptyList()
)
