package readerend

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.reader.end.AiTagViewModel
import app.repository.BookRepository
import config.AppConfig

/** Builds the end page's AiTagViewModel for the book and its last chapter. */
class AiTagViewModelFactory(val bookId: Int, val existAiTag: Boolean, val chapterId: Int) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        AiTagViewModel(bookId, existAiTag, chapterId, AppConfig.userDataRepository(), BookRepository(AppConfig.dataStore(), 0)) as T
}
