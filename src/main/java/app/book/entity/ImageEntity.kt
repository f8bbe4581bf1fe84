/*
 * Wraps a single string, vert, which ReadLogItemEntity holds, nullable, as bookCover.
 */
package app.book.entity

data class ImageEntity(
    val vert: String,
)
