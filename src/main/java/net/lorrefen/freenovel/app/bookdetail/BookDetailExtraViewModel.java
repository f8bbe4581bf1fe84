package net.lorrefen.freenovel.app.bookdetail;

import androidx.lifecycle.ViewModel;

import app.repository.UserDataHolder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Owns a BehaviorSubject, so a view that subscribes late still gets the latest value. Clearing
 * disposes all tracked work.
 */
public final class BookDetailExtraViewModel extends ViewModel {
    public final CompositeDisposable disposables;
    public final BehaviorSubject subject;
    public final UserDataHolder repository;

    public BookDetailExtraViewModel(UserDataHolder userDataHolder) {
        CompositeDisposable compositeDisposable = new CompositeDisposable();
        this.repository = userDataHolder;
        this.disposables = compositeDisposable;

        BehaviorSubject behaviorSubject = BehaviorSubject.create();
        this.subject = behaviorSubject;
    }

    @Override
    public final void onCleared() {
        this.disposables.clear();
    }
}
