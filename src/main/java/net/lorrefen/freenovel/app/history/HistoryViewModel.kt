/*
 * Keeps the book history for the current user and exposes it to the view. Construction starts
 * requestHistory, which listens to the repository's history stream. Each emission is filtered to
 * the current user's books and pushed into the history subject. editMode is a separate
 * PublishSubject for edit-state events. Subscriptions are disposed in onCleared.
 */
package net.lorrefen.freenovel.app.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.elritix.data.BookDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import model.BookHistoryItem
import provider.RepositoryProvider
import repository.BookRepository

class HistoryViewModel(
    bookRepository: BookDataRepository
) : ViewModel() {
    private val bookRepository: BookRepository = bookRepository

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(HistoryViewModel::class.java)) {
                return HistoryViewModel(
                    RepositoryProvider.provideBookDataRepository(),
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    /**
     * Replays the most recent filtered list to late subscribers.
     */
    val history: BehaviorSubject<List<BookHistoryItem>> = BehaviorSubject.create()
    /**
     * A PublishSubject has no replay, so only current subscribers see an edit-mode change.
     */
    val editMode: PublishSubject<Boolean> = PublishSubject.create()

    val disposables = CompositeDisposable()

    init {
        requestHistory()
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Each call adds a new subscription. An earlier one that is still emitting also keeps writing
     * to history.
     */
    fun requestHistory() {
        disposables.add(bookRepository.getBookHistory()
            .doOnNext {
                // only entries that belong to the current user
                history.onNext(it.filter { bh -> bh.book.userId == RepositoryProvider.currentUserId() })
            }
            .subscribe()
        )
    }
}
