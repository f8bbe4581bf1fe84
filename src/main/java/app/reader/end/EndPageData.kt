package app.reader.end

import app.model.Book

/**
 * Only one of bookList and aiTagList is filled per load; the other is empty.
 */
data class EndPageData(val book: Book, val bookList: List<Book>, val aiTagList: MutableList<Any>)
