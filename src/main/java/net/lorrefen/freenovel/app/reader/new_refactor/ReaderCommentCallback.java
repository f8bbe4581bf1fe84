/*
 * Callbacks bound to ReaderFragmentNew. onItemAction loads the chapter at the given position,
 * passing true and ignoring the extra value. When the book was added, onLibraryAddResult updates
 * the view model, notifies library listeners, shows a toast and records an add-to-library event.
 * In both cases the reader then exits.
 */
package net.lorrefen.freenovel.app.reader.new_refactor;

import net.lorrefen.freenovel.R;

import library.LibraryEvents;
import model.Book;
import com.xm.analytics.EventTracker;
import net.lorrefen.freenovel.app.comment.dialog.CommentItemListener;

public final class ReaderCommentCallback implements CommentItemListener {
    public final ReaderFragmentNew fragment;

    public ReaderCommentCallback(ReaderFragmentNew readerFragmentNew) {
        this.fragment = readerFragmentNew;
    }

    @Override // net.lorrefen.freenovel.app.comment.dialog.CommentItemListener
    public void onItemAction(int position, int extra) {
        fragment.viewModel().loadChapter(position, true);
    }

    public void onLibraryAddResult(boolean added) {
        ReaderFragmentNew readerFragment = fragment;
        if (added) {
            readerFragment.getViewModel().addToLibrary();
            LibraryEvents.notifyBookAdded(String.valueOf(readerFragment.getBookId()));
            com.bumptech.glide.c_2.showToast(readerFragment.requireContext(), readerFragment.getString(R.string.book_added_to_library));
            String bookId = String.valueOf(readerFragment.getBookId());
            Book book = readerFragment.getViewModel().getBook();
            // The event carries the book's chapterId, or the text "null" when no book is loaded.
            EventTracker.trackAddToLibrary(bookId, String.valueOf(book != null ? Integer.valueOf(book.chapterId) : null), "3", true);
        }
        readerFragment.exitReader();
    }
}
