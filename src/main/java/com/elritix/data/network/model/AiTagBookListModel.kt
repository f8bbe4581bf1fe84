/*
 * Wraps the JSON list key; if the key is absent, the book list is empty.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AiTagBookListModel(
    @Json(name = "list") val bookList: List<AiTagBookModel> = emptyList()
)
