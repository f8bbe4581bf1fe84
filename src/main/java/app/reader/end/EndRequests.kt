package app.reader.end

import app.dispatch.ErrorHandler
import config.AppConfig
import app.model.ReaderEndAiTagBook
import app.model.SearchBook
import app.repository.BookRepository
import app.repository.ModelMapper3
import com.elritix.data.network.model.AiTagBookListModel
import com.elritix.data.network.model.SearchBookModel
import io.reactivex.Single
import io.reactivex.internal.operators.single.f_2
import lj.BookApi
import androidx.work.workDataOf
import work.AppConstants

// The end page's two lists as AiTagViewModel asks BookRepository for them, and its share report.

/** The books recommended by AI tag at the end of [chapterId] of the book (v1/tj/chapterEndByAiTag). */
fun BookRepository.fetchAiTagBookList(bookId: String, chapterId: Int): Single<List<ReaderEndAiTagBook>> {
    val response: Single<AiTagBookListModel> =
        (store.remoteApi.b as BookApi).getChapterEndAiTagBooks(bookId, chapterId, AppConfig.currentSection().toInt())
    val checked = f_2(response, ErrorHandler(1), 1)
    return checked.map { ModelMapper3(18).invoke(it) as List<ReaderEndAiTagBook> }
}

/** Up to [limit] books recommended on the book's last page (v1/book.getBookLastPageTjBook). */
fun BookRepository.bookAuthorKey(limit: Int, bookId: String): Single<List<SearchBook>> {
    val response: Single<List<SearchBookModel>> =
        (store.remoteApi.b as BookApi).getLastPageRecommendBooks(bookId, limit)
    val checked = f_2(response, ErrorHandler(1), 1)
    return checked.map { ModelMapper3(21).invoke(it) as List<SearchBook> }
}

/** Reports the finished benefit task [taskId] (68: a book shared) through FinishBenefitsWorker. */
fun AppConstants.logAction(taskId: Int) {
    workManager.enqueue(createWorkRequest("FinishBenefitsWorker", workDataOf("task_id" to taskId)))
}
