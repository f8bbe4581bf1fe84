/*
 * Holds one page of a list of T with its totals, next offset or id, and optional kol_info; every
 * property has a default for absent keys.
 */
package com.elritix.common.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaginationModel<T>(

    @Json(name = "data") val data: List<T> = emptyList(),

    @Json(name = "total") val total: Int = 0,

    @Json(name = "next_offset") val next: Int? = 0,

    @Json(name = "next_id") val nextToken: String? = null,

    @Json(name = "all_total") val allTotal: Int? = 0,

    /**
     * Kol information
     */
    @Json(name = "kol_info") val kolInfo: KolInfoModel? = null
)
