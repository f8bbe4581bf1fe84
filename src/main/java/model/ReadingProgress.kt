package model

/** Where the reader stopped in a book: the chapter and the position in it. */
data class ReadingProgress(val chapterId: Int, val position: Int)
