/*
 * Describes one page of comments: untyped items, a count, optional next and overall totals.
 */
package app.model

data class CommentPagination(
    val data: List<*>,
    val total: Int,
    val next: Int?,
    val allTotal: Int?,
    val commentInfo : Any?
)
