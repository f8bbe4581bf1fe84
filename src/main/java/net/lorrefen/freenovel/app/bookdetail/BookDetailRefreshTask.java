/*
 * An IoTask that runs one of three actions against a BookDetailViewModel, chosen by the type given
 * at construction. Type 0 refreshes the book and then its chapters through the model's repository.
 * Type 1 pushes TRUE on loadingSubject. Any other type resets the book.
 */
package net.lorrefen.freenovel.app.bookdetail;

import app.func.IoTask;
import app.repository.UserDataRepository;

public final class BookDetailRefreshTask implements IoTask {
    public final int type;
    public final BookDetailViewModel viewModel;

    public BookDetailRefreshTask(BookDetailViewModel bookDetailViewModel, int i) {
        this.type = i;
        this.viewModel = bookDetailViewModel;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                BookDetailViewModel detailViewModel = this.viewModel;
                UserDataRepository userDataRepository = detailViewModel.repository;
                int i = detailViewModel.bookId;

                userDataRepository.refreshBook(i);
                userDataRepository.refreshChapters(i);
                return;
            case 1:
                this.viewModel.loadingSubject.onNext(Boolean.TRUE);
                return;
            // Any type other than 0 or 1, for example 2 or -1, lands here and resets the book.
            default:
                BookDetailViewModel bookDetailViewModel = this.viewModel;
                UserDataRepository userDataRepository3 = bookDetailViewModel.repository;
                int i3 = bookDetailViewModel.bookId;

                userDataRepository3.resetBook(i3);
                return;
        }
    }
}
