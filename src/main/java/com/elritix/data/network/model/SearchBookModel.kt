package com.elritix.data.network.model

import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** A book in search results; keys and defaults as in BookModel. */
@JsonClass(generateAdapter = true)
data class SearchBookModel(
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "section_id") val sectionId: Int = 0,
    @Json(name = "book_name") val name: String = "",
    @Json(name = "author_name") val authorName: String = "",
    @Json(name = "book_label") val label: String = "",
    @Json(name = "book_intro") val intro: String = "",
    @Json(name = "book_words") val wordCount: Int = 0,
    @Json(name = "book_status") val status: Int = 0,
    @Json(name = "class_name") val className: String = "",
    @Json(name = "subclass_name") val subclassName: String = "",
    @Json(name = "book_cover") val cover: ImageModel? = null,
    @Json(name = "trace_id") val traceId: String = "",
    @Json(name = "source_total_pv") val sourceTotalPv: Int = 0,
    @Json(name = "book_addon_icon") val bookTag: String = "",
    @Json(name = "total_pv") val totalPv: String = "0",
    @Json(name = "book_score") val bookScore: Float = 0f,
    @Json(name = "book_tags") val tags: String = "",
    @Json(name = "is_tts") val isTts: Int = 0
)
