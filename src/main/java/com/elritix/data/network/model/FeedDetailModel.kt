/*
 * Pairs an optional reply with an optional user feed entry; either may be missing or null.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedDetailModel(
    @Json(name = "reply")
    val reply: FeedDetailReplyModel? = null,
    @Json(name = "user_feed")
    val userFeed: UserFeedModel? = null
)
