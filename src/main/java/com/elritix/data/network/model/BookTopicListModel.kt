/*
 * Pairs an optional topic_info object, null when absent, with the book_list entries, empty when
 * absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookTopicListModel(
    @Json(name = "topic_info")
    val bookSelection: BookTopicModel? = null,
    @Json(name = "book_list")
    val bookList: List<TopicBookModel> = emptyList()
)
