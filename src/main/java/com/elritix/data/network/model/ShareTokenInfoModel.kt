/*
 * Holds a single url string, empty by default, marked for Moshi adapter generation.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShareTokenInfoModel(
    val url: String = ""
)
