/*
 * Holds one audio chapter's details decoded from JSON. Each property maps to a snake_case key, and
 * chapterName is read from chapter_title. Every property has a default, so an absent key gives 0,
 * an empty string, a null cover or an empty array. Data-class equality compares timePoints by
 * array reference.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elritix.common.network.model.ImageModel

@JsonClass(generateAdapter = true)
data class AudioDetailModel(
    @Json(name = "audio_type") val audioType: Int = 0,
    @Json(name = "book_cover") val bookCover: ImageModel? = null,
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "book_name") val bookName: String = "",
    @Json(name = "chapter_id") val chapterId: Int = 0,
    @Json(name = "chapter_title") val chapterName: String = "",
    @Json(name = "during") val during: Int = 0,
    @Json(name = "file_path") val filePath: String = "",
    @Json(name = "size") val size: Int = 0,
    @Json(name = "time_points") val timePoints: IntArray = intArrayOf(),
    @Json(name = "age_class") val ageClass: String = "",
    @Json(name = "subclass_name") val subclassName: String = ""
)
