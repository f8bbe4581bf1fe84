/*
 * Holds the library shelf state and exposes it through Rx subjects that the screen subscribes to.
 * On creation it reads the saved sort order, starts a grade lookup for logged-in users, subscribes
 * to the shelf and fetches act operations. The step logic lives in LibraryListHandler instances,
 * which write back into this model's fields and subjects. Its subscriptions go into one composite
 * disposable that is cleared in onCleared.
 */
package net.lorrefen.freenovel.app.library

import androidx.lifecycle.ViewModel
import app.account.ViewModelFactory
import androidx.lifecycle.ViewModelProvider
import com.tencent.mmkv.MMKV
import config.AppConfig
import app.repository.AppConfigRepository
import app.repository.BookRepository
import app.repository.ReaderRepository
import app.repository.UserDataRepository
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.model.ActOperationList
import app.model.BookAndExtension
import app.model.Recommend
import app.model.ShelfGradeBook

class LibraryViewModel(
    val repository: UserDataRepository,
    val bookUseCase: BookRepository,
    val appConfigRepository: AppConfigRepository,
    val readerRepository: ReaderRepository
) : ViewModel() {

    private val disposables = CompositeDisposable()

    /**
     * As a BehaviorSubject it replays the latest shelf list to a late subscriber.
     */
    val booksSubject = BehaviorSubject.create<List<BookAndExtension>>()

    val eventSubject = PublishSubject.create<Any>()

    val actSubject = BehaviorSubject.create<Recommend>()

    val sortSubject = PublishSubject.create<Boolean>()

    /**
     * Set by each shelf emission; reading it before the first one throws.
     */
    lateinit var books: List<BookAndExtension>

    var pendingAct: Recommend? = null

    var lastShelfBook: ShelfGradeBook? = null

    var sortType: Int

    val actOperationSubject = BehaviorSubject.create<ActOperationList>()

    val updateSubject = PublishSubject.create<ShelfGradeBook>()

    init {
        // A saved value other than 1 or 2, or none, falls back to 1, the read-time order.
        sortType = when (MMKV.h().d("library_book_sort")) {
            1 -> 1
            2 -> 2
            else -> 1
        }

        // Errors and results of the grade lookup are both dropped here; the results act only
        // through the handler's side effects.
        if (AppConfig.isLoggedIn()) {
            disposables.add(
                repository.getShelfBookGrade()
                    .filter { LibraryListHandler(this, 3).invoke(it) as Boolean }
                    .observeOn(Schedulers.io())
                    .doOnSuccess { LibraryListHandler(this, 4).invoke(it) }
                    .subscribe({}, {}))
        }

        loadBooks()

        disposables.add(
            readerRepository.fetchActOperation(18)
                .subscribe({ LibraryListHandler(this, 5).invoke(it) }, {})
        )
    }

    override fun onCleared() {
        disposables.clear()
    }

    fun deleteBooks(bookIds: Set<Int>, clearCache: Boolean, includeReading: Boolean) {
        disposables.add(
            Completable.fromAction(BatchRemoveAction(bookIds, this@LibraryViewModel, clearCache))
                .subscribeOn(Schedulers.io())
                .doOnComplete(SubjectEmitAction(this@LibraryViewModel, includeReading))
                .subscribe()
        )
    }

    /**
     * Each call adds another shelf subscription to the disposables, and all of them stay until the
     * model is cleared.
     */
    fun loadBooks() {
        disposables.add(
            repository.observeExtendBook()
                .doOnNext { LibraryListHandler(this, 0).invoke(it) }
                .subscribe()
        )
    }

    /** Loads the recommendations offered to a new install; a failure is dropped. */
    fun loadRecommendBooks(): Completable =
        readerRepository.fetchDialogRecommend().ignoreElement().onErrorComplete()

    /** Tells the server the recommended shelf book is not wanted. */
    fun disShelfRecBook(bookId: Int) {
        // Errors are ignored.
        disposables.add(repository.dislikeShelfGrade(bookId).subscribe({}, {}))
    }

    companion object {
        /**
         * Sets the field before reloading, so the new shelf subscription sorts by the new type.
         */
        fun saveSortType(it: LibraryViewModel, type: Int) {
            it.sortType = type
            MMKV.h().i(type, "library_book_sort")
            it.loadBooks()
        }
    }

    /** Builds the model as the app's factory does (its kind 20). */
    class Factory : ViewModelProvider.Factory by ViewModelFactory(20)
}
