/*
 * When a chapter loads and the user id is positive, syncs the shelf for the current book, with an
 * empty second array, and keeps the result in the view model's disposables.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import config.AppConfig
import scheduling.ChapterEvent
import scheduling.ChapterEventListener

class ReaderChapterSync(val viewModel: ReaderChapterViewModel) : ChapterEventListener {
    override fun onLoadChapter(chapterEvent: ChapterEvent) {
        if (AppConfig.getUserId() > 0) {
            viewModel.disposables.b(viewModel.chapterRepository.syncShelf(intArrayOf(viewModel.bookId), intArrayOf()).e())
        }
    }
}
