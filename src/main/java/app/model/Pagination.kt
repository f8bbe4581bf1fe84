/*
 * Describes one page of untyped items, its counts, an optional next value and KolInfo.
 */
package app.model

data class Pagination(
    val data: List<*>,
    val total: Int,
    val next: Int?,
    val allTotal: Int?,
    val kolInfo : KolInfo?
)
