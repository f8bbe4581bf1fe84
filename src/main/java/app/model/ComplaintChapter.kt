/*
 * Pairs an integer code and description with a ComplaintChapterData payload.
 */
package app.model

data class ComplaintChapter(
    val code: Int,
    val desc: String,
    val data: ComplaintChapterData
)
