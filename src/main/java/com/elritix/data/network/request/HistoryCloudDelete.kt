package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Book ids whose reading history is removed from the cloud ("v1/readlog.delete").
 */
@JsonClass(generateAdapter = true)
class HistoryCloudDelete(@Json(name = "book_id") val bookIds: Array<String>)
