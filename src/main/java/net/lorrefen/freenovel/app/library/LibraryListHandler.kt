/*
 * Holds the steps of the library view model's Rx chains, each chosen by kind, reading and writing
 * the model's fields and pushing results to its subjects. The view model builds a fresh handler
 * for each step. For example, kind 0 runs on every shelf emission, and kinds 3 and 4 are the
 * filter and success steps of the grade lookup. The handler keeps no state of its own.
 */
package net.lorrefen.freenovel.app.library

import app.model.ActOperationList
import app.model.Book
import app.model.BookAndExtension
import app.model.BookExtension
import app.model.Recommend
import app.model.ShelfGradeBook

/**
 * kind picks the step: 0 shelf list, 1 remove, 2 pending act, 3 grade filter, 4 grade success, 5 act
 * list, else pending act store.
 */
class LibraryListHandler(val viewModel: LibraryViewModel, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                (p1 as List<BookAndExtension>)
                    .let {
                        // sortType 1 orders by newest read time, 2 by newest update, and any other
                        // value keeps the repository order; the result is stored for later
                        // lookups.
                        viewModel.books = when (viewModel.sortType) {
                            1 -> it.sortedByDescending { item -> item.extension.readTime }.toMutableList()
                            2 -> it.sortedByDescending { item -> item.book.updateTime }.toMutableList()
                            else -> it
                        }
                        // Emits a copy so that the book added on top never enters viewModel.books.
                        val books = ArrayList<BookAndExtension>()
                        books.addAll(viewModel.books)
                        // Keep the last shelf book on top until the shelf itself contains it
                        viewModel.lastShelfBook?.let { shelfBook ->
                            val existAtLocation = viewModel.books.find {
                                it.book.id == shelfBook.bookId
                            }
                            // Once the shelf holds that book, the extra entry is dropped for good;
                            // the early return skips the emit below, so the list goes out once.
                            if (existAtLocation != null) {
                                viewModel.lastShelfBook = null
                                viewModel.booksSubject.onNext(books)
                                return Unit
                            }
                            // Builds the top entry from the grade record; its group id is carried
                            // in the extension's count field.
                            books.add(0,
                                BookAndExtension(
                                    Book(
                                        shelfBook.bookId,
                                        shelfBook.bookName,
                                        shelfBook.bookCover
                                    ),
                                    BookExtension(
                                        shelfBook.badgeText,
                                        shelfBook.badgeColor
                                    ).also { extension -> extension.count = shelfBook.groupId }
                                )
                            )
                        }
                        viewModel.booksSubject.onNext(books)
                    }
                Unit
            }

            1 -> {
                // The repository's result is returned as this step's value.
                viewModel.repository.removeBooks((p1 as List<Int>).toMutableSet(), true)
            }

            2 -> {
                (p1 as List<*>).let {
                    // The list content is ignored; each emission only re-sends any pending act.
                    viewModel.pendingAct?.let { act ->
                        viewModel.actSubject.onNext(act)
                    }
                }
                Unit
            }

            3 -> {
                p1 as List<ShelfGradeBook>
                if (p1.isNotEmpty()) {
                    // Passes only when the repository reports a count of zero or less for the
                    // first book, e.g. 0 passes and 1 does not; an empty list never passes.
                    viewModel.repository.getShelfGradeCount(p1[0].bookId) <= 0
                } else {
                    false
                }
            }

            4 -> {
                p1 as List<ShelfGradeBook>
                // Null on an empty list; otherwise the next kind 0 emission puts this book at the
                // top.
                viewModel.lastShelfBook = p1.firstOrNull()
                if (p1.isNotEmpty()) {
                    viewModel.updateSubject.onNext(p1.first())
                }
                Unit
            }

            5 -> {
                (p1 as ActOperationList).run {
                    // Passes p1 itself, the same object as the run receiver.
                    viewModel.actOperationSubject.onNext(p1)
                }
                Unit
            }

            else -> {
                // Stores the act, or null, for kind 2 to replay.
                viewModel.pendingAct = p1 as Recommend?
                Unit
            }
        }
    }
}
