/*
 * Records one read: the book, the chapter and its title, a position, and a read time as a Long.
 */
package app.model

data class ReadLog(val bookId: Int, val chapterId: Int, val chapterTitle: String, val position: Int, val readTime: Long)
