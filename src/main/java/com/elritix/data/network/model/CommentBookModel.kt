package com.elritix.data.network.model

import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The book a review comment is about; other comments carry none. */
@JsonClass(generateAdapter = true)
data class CommentBookModel(
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "book_name") val bookName: String = "",
    @Json(name = "book_status") val bookStatus: Int = 0,
    @Json(name = "class_name") val className: String = "",
    @Json(name = "book_words") val bookWords: Int = 0,
    @Json(name = "book_cover") val cover: ImageModel? = null
)
