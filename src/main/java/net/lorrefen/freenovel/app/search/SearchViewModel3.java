package net.lorrefen.freenovel.app.search;

import androidx.lifecycle.t1_2;

import app.repository.BookRepository;
import app.repository.BookRepository2;

/**
 * View model holding search subjects; subscriptions added to disposables live until the model is
 * cleared.
 */
public final class SearchViewModel3 extends t1_2 {
    public final BookRepository2 repository;
    public final BookRepository interactor;
    public final io.reactivex.disposables.a_2 disposables;
    public final io.reactivex.subjects.c_2 hotKeywordsSubject;
    public final io.reactivex.subjects.c_2 historyKeywordsSubject;
    public final io.reactivex.subjects.c_2 resultSubject;

    public SearchViewModel3(BookRepository2 repository, BookRepository interactor) {
        this.repository = repository;
        this.interactor = interactor;
        this.disposables = new io.reactivex.disposables.a_2();
        this.hotKeywordsSubject = new io.reactivex.subjects.c_2();
        this.historyKeywordsSubject = new io.reactivex.subjects.c_2();
        this.resultSubject = new io.reactivex.subjects.c_2();
    }

    // Disposes all subscriptions when the view model is cleared.
    @Override
    public final void d() {
        this.disposables.e();
    }
}
