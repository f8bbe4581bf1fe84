/*
 * Maps the short JSON keys id, link, dn, ds, ds_max, cp, spp and se onto named properties. Each
 * property has a default, so an absent key leaves 0, an empty string or an empty list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class H5ConfigModel(@Json(name = "id") val id: Int = 0,
                         @Json(name = "link") val link: String = "",
                         @Json(name = "dn") val showNum: Int = 0,
                         @Json(name = "ds") val showTime: Int = 0,
                         @Json(name = "ds_max") val showTimeMax: Int = 0,
                         @Json(name = "cp") val clickPro: Int = 0,
                         @Json(name = "spp") val resumePro: Int = 0,
                         @Json(name = "se") val rules: List<String> = emptyList())
