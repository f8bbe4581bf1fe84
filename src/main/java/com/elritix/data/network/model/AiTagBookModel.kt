/*
 * Describes a book read from network JSON, with ids, a name, an optional cover and a tag list;
 * each field takes its default when its key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elritix.common.network.model.ImageModel

@JsonClass(generateAdapter = true)
class AiTagBookModel(
    @Json(name = "book_id") val id: Int = 0,
    @Json(name = "section_id") val sectionId: Int = 0,
    @Json(name = "book_name") val name: String = "",
    @Json(name = "book_cover") val cover: ImageModel? = null,
    @Json(name = "tag_list") val tagList: List<AiTagModel> = emptyList(),
)
