package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Book ids whose reading history is saved to the cloud ("v1/readlog.batchsave").
 */
@JsonClass(generateAdapter = true)
class HistoryCloudSave(@Json(name = "book_id") val bookIds: Array<String>)
