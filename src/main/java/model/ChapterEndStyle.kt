package model

/** The style of the chapter-end views of a book, as the reader's chapter-end stream gives it. */
data class ChapterEndStyle(val value: Int)
