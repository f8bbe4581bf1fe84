/*
 * Moshi-mapped book entry read from book_id, book_name, book_intro, read_book_text and book_cover;
 * only cover may be null, and missing keys take the declared defaults.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elritix.common.network.model.ImageModel

/**
 * @param id 书籍 ID
 * @param name 书籍名
 * @param intro 书籍简介
 * @param cover 书籍封面
 */
@JsonClass(generateAdapter = true)
data class RecommendBookModel(
    @Json(name = "book_id")
    val id: Int = 0,
    @Json(name = "book_name")
    val name: String = "",
    @Json(name = "book_intro")
    val intro: String = "",
    @Json(name = "read_book_text")
    val readBookText: String = "",
    @Json(name = "book_cover")
    val cover: ImageModel? = null
) {
    /**
     * Prints all five properties, and a null cover appears as null.
     */
    override fun toString() =
        "RecommendBookModel(id=$id, name=$name, intro=$intro, readBookText=$readBookText, cover=$cover)"
}
