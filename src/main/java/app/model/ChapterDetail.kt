/*
 * Immutable chapter record whose nullable prevChapter and nextChapter fields nest further
 * ChapterDetail instances.
 */
package app.model

data class ChapterDetail(
    val id: Int,
    val name: String,
    val vip: Int,
    val prevChapter: ChapterDetail?,
    val nextChapter: ChapterDetail?,
    val content: String,
    val hash: Int,
    val hint: ChapterHint?,
    val chapterCode: Int,
    val likeNum: Int,
    val dislikeNum: Int,
    val userLike: Int,
    val userDislike: Int
) {
    /**
     * Positional copy that replaces only content; the neighbour chapters are passed on as the same
     * references.
     */
    fun withContent(content: String): ChapterDetail {
        return ChapterDetail(id, name, vip, prevChapter, nextChapter, content, hash, hint, chapterCode, likeNum, dislikeNum, userLike, userDislike)
    }
}
