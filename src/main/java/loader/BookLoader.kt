package loader

import androidx.credentials.t_2
import app.dispatch.ErrorHandler
import app.home.more.DatabaseProvider
import app.model.Book
import app.repository.UserDataRepository
import app.util2.DimenUtils
import com.elritix.data.database.AppDatabase
import com.elritix.data.network.model.BookModel
import io.reactivex.Single
import io.reactivex.internal.operators.single.f_2
import lj.BookApi

/**
 * One book's details from the server (v1/book.get), server errors resolved as elsewhere. The book
 * is kept as its row of the book table, which the shelf and the reading history join on.
 */
fun loadBook(bookId: Int, repository: UserDataRepository): Single<Book> {
    val response: Single<BookModel> = (repository.store.remoteApi.b as BookApi).getBook(bookId)
    val checked = f_2(response, ErrorHandler(1), 1)
    return checked.doOnSuccess {
        ((repository.store.database.target as DatabaseProvider).wrapped as AppDatabase).getCommentLikeDao()
            .saveChapter(DimenUtils.toBookEntity(it as BookModel))
    }.map { t_2.toBook(it as BookModel) }
}
