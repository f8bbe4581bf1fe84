/*
 * Holds one popup entry with text, image, link, icon, a start and end time, and two rectangle
 * strings.
 */
package app.book.entity

/**
 * All twelve fields are required, so a popup cannot be built with only some of them.
 */
data class PopupActEntity(
    val id: Long,
    val popPosition: Int,
    val title: String,
    val desc: String,
    val image: String,
    val url: String,
    val startTime: Long,
    val endTime: Long,
    val icon: String,
    val cancelRectF: String,
    val confirmRectF: String,
    val displayTime: Long,
)
