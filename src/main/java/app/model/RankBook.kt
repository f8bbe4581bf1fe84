/*
 * One book as shown in a ranking, with an optional domain Image cover, score and view counts, and
 * rank group, type and trace identifiers.
 */
package app.model

import com.elritix.domain.model.Image

data class RankBook(
    val bookId: Int,
    val sectionId: Int,
    val name: String,
    val wordCount: Int,
    val status: Int,
    val intro: String,
    val category: String,
    val bookCover: Image?,
    val subCategory: String,
    val score: Float,
    val totalPv: String,
    val vipBookLabel: Int,
    val dataId: String,
    val rankGroupId: Int,
    val rankType: String,
    val traceId: String,
    val sourceTotalPv: Int
)
