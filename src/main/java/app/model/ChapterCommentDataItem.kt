/*
 * Holds a chapter's comment count alongside per-paragraph comment items and untyped first-comment
 * entries.
 */
package app.model

data class ChapterCommentDataItem(
    val chapterCommentCount: Int,
    val paragraphCommentData: List<ParagraphCommentDataItem>,
    val chapterFirstCommentData: List<Any>
) {
    /**
     * Builds a new instance rather than changing this one; the result equals
     * copy(paragraphCommentData = list).
     */
    fun withParagraphCommentData(list: List<ParagraphCommentDataItem>): ChapterCommentDataItem {
        return ChapterCommentDataItem(
            chapterCommentCount = chapterCommentCount,
            paragraphCommentData = list,
            chapterFirstCommentData = chapterFirstCommentData
        )
    }
}
