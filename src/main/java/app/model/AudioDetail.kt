/*
 * Describes one chapter's audio file together with its book and timing data.
 */
package app.model

import com.elritix.domain.model.Image

/**
 * The generated equals compares timePoints by array reference, not by content.
 */
data class AudioDetail(
    val audioType: Int,
    val bookCover: Image?,
    val bookId: Int,
    val bookName: String,
    val chapterId: Int,
    val chapterName: String,
    val during: Int,
    val filePath: String,
    val size: Int,
    val timePoints  : IntArray,
    val ageClass  :String,
    val subclassName:String
)
