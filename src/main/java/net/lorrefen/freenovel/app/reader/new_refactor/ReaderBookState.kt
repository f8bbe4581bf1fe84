package net.lorrefen.freenovel.app.reader.new_refactor

import app.model.Book
import app.model.ChapterDetail

/** The book the reader shows, with the chapter and the position in it. */
class ReaderBookState {
    var book: Book? = null
    var position = 0
    var chapter: ChapterDetail? = null
}
