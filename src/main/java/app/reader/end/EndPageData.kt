/*
 * Holds a book with its search-book and AI-tag-book lists.
 */
package app.reader.end

import app.model.Book
import app.model.ReaderEndAiTagBook
import app.model.SearchBook

data class EndPageData(val book: Book, val bookList: List<SearchBook>, val aiTagList: List<ReaderEndAiTagBook>)
