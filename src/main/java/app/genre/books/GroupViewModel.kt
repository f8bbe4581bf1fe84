package app.genre.books

import androidx.lifecycle.ViewModel
import app.model.Pagination
import app.repository.DispatchAdapter
import app.repository.BookRepository
import config.AppConfig
import fallback.ErrorFallback
import io.reactivex.disposables.CompositeDisposable
import resource.ChapterEvent
import resource.LoadLoading
import resource.LoadSuccess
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
    /** filterSubject and booksSubject keep their last result (BehaviorSubjects): the init-time loads can answer before the fragment subscribes. */
    val filterSubject = io.reactivex.subjects.BehaviorSubject.create<Resource<Any>>()
    /** The item offset the next page starts at: the last page's next_offset; none (below 1) once the list has ended. */
    var page = INITIAL_PAGE
    var statusId: Int? = null
    var sortId: Int? = null
    val disposables = CompositeDisposable()
    val booksSubject = io.reactivex.subjects.BehaviorSubject.create<Resource<Any>>()
    val loadMoreSubject = io.reactivex.subjects.PublishSubject.create<Resource<Any>>()


    init {
        // The book request starts before the filter request is built, so LOADING is emitted before
        // either chain runs.
        reload()
        disposables.add(
            io.reactivex.internal.operators.single.e_2(
                io.reactivex.internal.operators.single.k(
                    io.reactivex.internal.operators.single.f_2(
                        BookRepository.searchFilters(repository, "", 0, null, groupId, category, null, 168),
                        DispatchAdapter({ filters: Any? -> Resource(LoadSuccess, filters) }, 24),
                        2
                    ),
                    ErrorFallback(22),
                    null
                ),
                DispatchAdapter(GroupResultConsumer(this, 0), 28),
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
                        DispatchAdapter({ page: Any? -> toPageResource(page) }, 24),
                        2
                    ),
                    ErrorFallback(23),
                    null
                ),
                DispatchAdapter(GroupResultConsumer(this, 1), 28),
                1
            ).f()
        )
    }

    /** The next page, published on loadMoreSubject; ChapterEvent there when no next offset was answered. */
    fun loadMore() {
        if (page <= 0) return loadMoreSubject.onNext(Resource(ChapterEvent))
        disposables.add(
            io.reactivex.internal.operators.single.e_2(
                io.reactivex.internal.operators.single.k(
                    io.reactivex.internal.operators.single.f_2(
                        BookRepository.searchBooks(repository, page, groupId, category, statusId, sortId),
                        DispatchAdapter({ page: Any? -> toPageResource(page) }, 24),
                        2
                    ),
                    ErrorFallback(23),
                    null
                ),
                DispatchAdapter(GroupResultConsumer(this, 2), 28),
                1
            ).f()
        )
    }

    companion object {
        private const val INITIAL_PAGE = 0

        /** A page of books as a result; an empty page is LoadLoading, which the fragment shows as empty and stops paging on. */
        @JvmStatic
        fun toPageResource(page: Any?): Any? =
            if ((page as Pagination).data.isEmpty()) Resource<Any>(LoadLoading) else Resource(LoadSuccess, page)
    }
}

/** Publishes a genre-books result: kind 0 the filters, 1 the first page, 2 a further page (an empty one ends the list); a page's next_offset is the next page. */
class GroupResultConsumer(private val viewModel: GenreBooksViewModel, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        val resource = result as Resource<Any>
        if (kind != 0 && resource.state == LoadSuccess) viewModel.page = (resource.data as Pagination).next ?: -1
        when (kind) {
            0 -> viewModel.filterSubject.onNext(resource)
            1 -> viewModel.booksSubject.onNext(resource)
            else -> viewModel.loadMoreSubject.onNext(if (resource.state == LoadLoading) Resource(ChapterEvent) else resource)
        }
    }
}
