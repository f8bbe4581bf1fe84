/*
 * Holds the benefit task lists and an optional banner. Each list defaults to empty and the banner
 * to null when its JSON key is absent, through the generated adapter's default-arguments path.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BenefitsModel(
        @Json(name = "welfare_list")
        val welfareList: List<BenefitsListModel> = emptyList(),
        @Json(name = "once_welfare_list")
        val onceList: List<BenefitsListModel> = emptyList(),
        @Json(name = "reuse_welfare_list")
        val reuseList: List<BenefitsListModel> = emptyList(),
        @Json(name = "read_chapter_list")
        val chapterMissionList:List<BenefitsListModel> = emptyList(),
        @Json(name = "banner")
        val banner:LinkBannerModel? = null
)
