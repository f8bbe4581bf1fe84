package repository

import app.repository.BookRepository
import io.reactivex.functions.Action

/**
 * Keeps where the reader stopped in [bookId] as the reader leaves the page: the chapter and the
 * paragraph position in it, in the store's cache under the same key and form as
 * ChapterRepository.saveReadingProgress (the chapter's title and catalog index come along with it).
 */
class SaveReadProgressAction(
    val repository: BookRepository,
    val bookId: Int,
    val chapterId: Int,
    val chapterTitle: String,
    val position: Int,
    val chapterIndex: Int,
) : Action {
    override fun run() {
        repository.store.cacheStore.putString("reading_progress:$bookId", "$chapterId:$position")
    }
}
