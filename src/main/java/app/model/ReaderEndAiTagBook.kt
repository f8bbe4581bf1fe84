/*
 * Book entry with an optional cover Image and a mutable ArrayList of tags.
 */
package app.model

import com.elritix.domain.model.Image

data class ReaderEndAiTagBook(
    val id: Int,
    val sectionId: Int,
    val name: String,
    val cover: Image?,
    val tagList: ArrayList<ReaderEndAiTag>
)
