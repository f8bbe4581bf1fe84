/*
 * Loads a book and one related list at construction and publishes a single Resource through
 * subject, either LoadSuccess with EndPageData or ApiError. isAiTagMode picks the second source:
 * the AI-tag book list for page, or otherwise bookAuthorKey(50, bookId). The list that is not
 * loaded is left empty in EndPageData. Clearing disposables in d() drops a load still in flight.
 */
package app.reader.end

import androidx.lifecycle.t1_2
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import loader.loadBook
import app.repository.BookRepository
import app.repository.UserDataRepository
import app.dispatch.ErrorHandler
import resource.ApiError
import resource.LoadSuccess
import resource.Resource

class AiTagViewModel(
    private val bookId: Int,
    private val isAiTagMode: Boolean,
    private val page: Int,
    private val repository: UserDataRepository,
    private val dataSource: BookRepository
) : t1_2() {
    /**
     * Emits a Resource: the EndPageData on success, the load's ApiError on failure.
     */
    val subject = io.reactivex.subjects.BehaviorSubject.create<Any>()
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Must stay below subject and disposables: Kotlin runs initialisers in order, so loadData
     * would otherwise see them null.
     */
    init {
        loadData()
    }

    override fun d() {
        disposables.clear()
    }

    fun loadData() {
        if (isAiTagMode) {
            // Both requests run together via zip; if either fails, the zip fails and only the
            // error Resource is sent. The empty error consumer keeps the already-reported failure
            // from reaching RxJava's global error handler.
            disposables.add(
                Single.zip(
                    loadBook(this.bookId, this.repository),
                    dataSource.fetchAiTagBookList(bookId.toString(), page),
                    BiFunction { book, aiTagList -> EndPageData(book, emptyList(), aiTagList) }
                )
                    .doOnSuccess { subject.onNext(Resource<Any>(LoadSuccess, it)) }
                    .doOnError { subject.onNext(Resource<Any>(ApiError(ErrorHandler.toResolvedError(it).code, ErrorHandler.toResolvedError(it).desc))) }
                    .subscribe({ }, { })
            )
        } else {
            disposables.add(
                Single.zip(
                    loadBook(this.bookId, this.repository),
                    dataSource.bookAuthorKey(50, bookId.toString()),
                    BiFunction { book, bookList -> EndPageData(book, bookList, mutableListOf()) }
                )
                    .doOnSuccess { subject.onNext(Resource<Any>(LoadSuccess, it)) }
                    .doOnError { subject.onNext(Resource<Any>(ApiError(ErrorHandler.toResolvedError(it).code, ErrorHandler.toResolvedError(it).desc))) }
                    .subscribe({ }, { })

            )
        }
    }
}
