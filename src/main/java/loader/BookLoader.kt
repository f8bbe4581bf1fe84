package loader

import androidx.credentials.t_2
import app.dispatch.ErrorHandler
import app.model.Book
import app.repository.UserDataRepository
import com.elritix.data.network.model.BookModel
import io.reactivex.Single
import io.reactivex.internal.operators.single.f_2
import lj.BookApi

/** One book's details from the server (v1/book.get), server errors resolved as elsewhere. */
fun loadBook(bookId: Int, repository: UserDataRepository): Single<Book> {
    val response: Single<BookModel> = (repository.store.remoteApi.b as BookApi).getBook(bookId)
    val checked = f_2(response, ErrorHandler(1), 1)
    return checked.map { t_2.toBook(it as BookModel) }
}
