/*
 * Turns a click on a shelf book into an action chosen by type: 0 opens the book detail screen, 1
 * opens the book index, 3 opens the reader, and 2 shows the fragment's delete dialog. The dialog
 * gets a second handler of type 4 as its confirm callback. That type matches none of the listed
 * branches, so it reaches the delete branch and removes only this book.
 */
package net.lorrefen.freenovel.app.library

import app.model.BookAndExtension
import net.lorrefen.freenovel.app.bookdetail.BookDetailActivity
import net.lorrefen.freenovel.app.bookdetail.index.BookIndexActivity
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderActivityNew

class LibraryClickHandler(val fragment: LibraryFragment, val book: BookAndExtension, val type: Int) :
        (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                BookDetailActivity.start(fragment.requireContext(), book.book.id.toString(), "library")
            }

            1 -> {
                BookIndexActivity.start(
                    fragment.requireContext(),
                    book.book.id.toString(),
                    book.book.name
                )
            }

            2 -> {
                val dialog = fragment.dialog.value
                // Type 4 falls to the else branch, where p1 must be a Boolean; any other value
                // fails the cast.
                dialog.onConfirm = LibraryClickHandler(fragment, book, 4)
                dialog.show(fragment.childFragmentManager, "LibraryDeleteDialog")
            }

            3 -> {
                ReaderActivityNew.start(fragment.requireContext(), book.book.id, source = "library")
            }

            else -> {
                // Called back by the delete dialog with its checkbox state
                fragment.viewModel.deleteBooks(setOf(book.book.id), p1 as Boolean, false)
            }
        }
    }
}
