/*
 * On a chapter event for a logged-in user, sends a library update carrying this book id with an
 * empty second array, ignoring both result and error.
 */
package net.lorrefen.freenovel.app.history

import scheduling.ChapterEvent
import scheduling.ChapterEventListener
import zk.AppConfig

internal class HistoryDeleteCallback(
  private val viewModel: HistoryViewModel,
  private val bookId: Int,
) : ChapterEventListener {
  override fun onEvent(chapterEvent: ChapterEvent) {
    if (AppConfig.userId() > 0) {
      val disposable = viewModel.repository.updateLibrary(intArrayOf(bookId), IntArray(0)).subscribe({ }, { })
      viewModel.disposables.add(disposable)
    }
  }
}
