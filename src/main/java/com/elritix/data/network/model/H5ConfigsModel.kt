package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * H5 config response model.
 *
 * @property md5 Config MD5
 * @property intervalTime Ad show interval
 * @property cycleTime Ad cycle time
 * @property loadNetworkImage Whether to load network image
 * @property list H5 config list
 */
@JsonClass(generateAdapter = true)
data class H5ConfigsModel(
    @Json(name = "md5") val md5: String = "",
    @Json(name = "net") val intervalTime: Int = 0,
    @Json(name = "zq") val cycleTime: Int = 0,
    @Json(name = "img") val loadNetworkImage: Boolean = true,
    @Json(name = "list") val list: List<H5ConfigModel> = emptyList()
)
