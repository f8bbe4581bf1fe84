package net.lorrefen.freenovel.app.reader.new_refactor

import reader.text.TextLine
import reader.text.TextPage

class ReaderChapter(
    val chapterId: Int,
    val chapterCode: Int,
    val wordCount: Int,
    val title: String,
    val content: String,
    val locked: Boolean,
    val startPosition: Int,
    val endPosition: Int
) {
    /**
     * Mutable paging state that stays at zero and empty until it is filled after construction.
     */
    var pageCount : Int = 0
    var currentPage : Int = 0

    val pages = mutableListOf<TextPage>()
    val titleLines = mutableListOf<TextLine>()
    val paragraphs = mutableListOf<reader.text.TextWord>()

    // uiupd:
    /** The pixel offset inside the page to resume at (0 until set). */
    var scrollOffset: Int = 0
}
