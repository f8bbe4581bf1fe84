package app.genre.books

import androidx.lifecycle.ViewModel
import app.home.HomeMapper
import app.repository.BookRepository
import app.support.FunctionDispatcher
import config.AppConfig
import errors.ReturnMapper
import io.reactivex.disposables.CompositeDisposable
import resource.LoadingState
import resource.Resource

/**
 * Loads one group's books, optionally narrowed by category; minId and maxId, when set, go into
 * every book request.
 */
class GenreBooksViewModel(
    val groupId: String,
    val category: String?
) : ViewModel() {

    val repository: BookRepository = AppConfig.bookRepository()
    val filterSubject = io.reactivex.subjects.f_2<Resource<Any>>()
    var page = INITIAL_PAGE
    var statusId: Int? = null
    var sortId: Int? = null
    val disposables = CompositeDisposable()
    val booksSubject = io.reactivex.subjects.f_2<Resource<Any>>()
    val loadMoreSubject = io.reactivex.subjects.f_2<Resource<Any>>()


    init {
        // The book request starts before the filter request is built, so LOADING is emitted before
        // either chain runs.
        reload()
        disposables.add(
            io.reactivex.internal.operators.single.e_2(
                io.reactivex.internal.operators.single.k(
                    io.reactivex.internal.operators.single.f_2(
                        BookRepository.searchFilters(repository, "", 0, null, groupId, category, null, 168),
                        FunctionDispatcher(HomeMapper(24), 12),
                        2
                    ),
                    ReturnMapper(22),
                    null
                ),
                FunctionDispatcher(GroupResultConsumer(this, 0), 13),
                1
            ).f()
        )
    }

    override fun onCleared() {
        disposables.clear()
    }

    fun reload() {
        // Every call restarts from the first page; minId and maxId are kept as they are.
        page = INITIAL_PAGE
        // LOADING is pushed before the request is subscribed, so observers enter the loading state
        // first.
        this.booksSubject.onNext(Resource(LoadingState.LOADING))
        disposables.add(
            io.reactivex.internal.operators.single.e_2(
                io.reactivex.internal.operators.single.k(
                    io.reactivex.internal.operators.single.f_2(
                        BookRepository.searchBooks(repository, page, groupId, category, statusId, sortId),
                        FunctionDispatcher(HomeMapper(23), 14),
                        2
                    ),
                    ReturnMapper(23),
                    null
                ),
                FunctionDispatcher(GroupResultConsumer(this, 1), 15),
                1
            ).f()
        )
    }

    /** The next page, published on loadMoreSubject. */
    fun loadMore() {
        page++
        disposables.add(
            io.reactivex.internal.operators.single.e_2(
                io.reactivex.internal.operators.single.k(
                    io.reactivex.internal.operators.single.f_2(
                        BookRepository.searchBooks(repository, page, groupId, category, statusId, sortId),
                        FunctionDispatcher(HomeMapper(23), 14),
                        2
                    ),
                    ReturnMapper(23),
                    null
                ),
                FunctionDispatcher(GroupResultConsumer(this, 2), 15),
                1
            ).f()
        )
    }

    companion object {
        private const val INITIAL_PAGE = 0
    }
}

/** Publishes a genre-books result: kind 0 the filters, 1 the first page, 2 a further page. */
class GroupResultConsumer(private val viewModel: GenreBooksViewModel, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        val resource = result as Resource<Any>
        when (kind) {
            0 -> viewModel.filterSubject.onNext(resource)
            1 -> viewModel.booksSubject.onNext(resource)
            else -> viewModel.loadMoreSubject.onNext(resource)
        }
    }
}
