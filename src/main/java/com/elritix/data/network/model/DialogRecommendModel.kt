/*
 * Groups four optional parts of a response: a result, a banner, recommendations read from the key
 * tj, and an event list. Each part is null when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elritix.common.network.model.MessageModel

@JsonClass(generateAdapter = true)
class DialogRecommendModel(
    @Json(name = "result")
    val result: MessageModel? = null,
    @Json(name = "banner")
    val banner: DialogRecommendBannerModel? = null,
    @Json(name = "tj")
    val recommends: StoreRecommendModel? = null,
    @Json(name = "event")
    val event: DialogEventListModel? = null
)
