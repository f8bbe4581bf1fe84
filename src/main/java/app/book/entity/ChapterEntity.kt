package app.book.entity

/**
 * One row of reading_statistic: the seconds a user read on a date, in total and not yet reported.
 */
data class ChapterEntity(
    val date: Int,
    val userId: Int,
    val totalTimeSeconds: Int,
    val pendingTimeSeconds: Int
)
