package net.lorrefen.freenovel.app.reader.new_refactor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import config.AppConfig
import textlayout.ReaderTextLayout

class ReaderViewModelFactory(
    val layout: ReaderTextLayout,
    val bookId: Int,
    val chapterId: Int
) : ViewModelProvider.Factory {

    /**
     * The cast is unchecked: whatever modelClass is requested, a ReaderChapterViewModel is
     * returned.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Repositories come from AppConfig at creation time, while layout, bookId and chapterId are fixed
        // when the factory is built.
        val repo = AppConfig.userRepository()
        return ReaderChapterViewModel(
            layout,
            bookId,
            chapterId,
            repo,
            AppConfig.userDataRepository(),
            AppConfig.bookRepository()
        ) as T
    }
}
