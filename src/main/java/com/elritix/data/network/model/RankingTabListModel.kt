/*
 * Wraps the ranking tabs under the JSON key list, empty when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RankingTabListModel(

    @Json(name = "list")
    val list: List<RankingTabModel> = listOf()

)
