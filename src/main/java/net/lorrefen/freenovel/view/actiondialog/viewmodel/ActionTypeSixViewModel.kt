/*
 * Loads and tracks the book ids for an action popup. At construction it asks the repository to
 * fetch the popup's books by id, and it feeds ids from observeExtendBook into resultSubject, both
 * through BookshelfFunction. addToLib writes one book to the bookshelf on the io scheduler.
 */
package net.lorrefen.freenovel.view.actiondialog.viewmodel

import androidx.lifecycle.ViewModel
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import app.model.Book
import app.model.UserActionPopDetail
import app.repository.UserDataRepository

class ActionTypeSixViewModel(
    val repository: UserDataRepository,
    val detail: UserActionPopDetail
) : ViewModel() {

    val disposables = CompositeDisposable()
    /**
     * BehaviorSubject hands the latest id list to each new subscriber.
     */
    val resultSubject = BehaviorSubject.create<List<Int>>()

    init {
        // filter turns this into a Maybe, so a popup with no books completes without any fetch.
        disposables.add(Single.fromCallable { detail }
            .filter { it.books.isNotEmpty() }
            .map { it.books.map { book -> (book as Book).id } }
            .flatMapCompletable { ids -> (BookshelfFunction(this, 1).invoke(ids) as Single<*>).ignoreElement() }
            .subscribe({}) { it.printStackTrace() }
        )

        disposables.add(repository.observeExtendBook()
            .subscribe({ BookshelfFunction(this, 0).invoke(it as List<*>) }) { it.printStackTrace() })
    }

    /** Adds the popup's book to the library, off the main thread. */
    fun addToLib(bookId: Int) {
        disposables.add(io.reactivex.Completable.fromAction { repository.updateBookshelf(bookId) }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe({}) { it.printStackTrace() })
    }

    override fun onCleared() {
        disposables.clear()
    }

}
