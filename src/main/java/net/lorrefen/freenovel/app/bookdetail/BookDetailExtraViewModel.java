/*
 * Keeps a UserDataHolder, a BehaviorSubject and a CompositeDisposable for a book detail view, and
 * releases the disposables when the ViewModel is discarded. Its nested Factory hands creation to
 * the shared ViewModelFactory.
 */
package net.lorrefen.freenovel.app.bookdetail;

import app.account.ViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModel;

import app.repository.UserDataHolder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;

public final class BookDetailExtraViewModel extends ViewModel {
    public final CompositeDisposable disposables;
    /**
     * A BehaviorSubject starts with no value and replays its latest value to each new subscriber.
     */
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
        // clear disposes every held subscription but leaves the container usable, unlike dispose.
        this.disposables.clear();
    }

    /** Builds the model as the app's factory does (its kind 7); the book id is not needed. */
    public static final class Factory implements ViewModelProvider.Factory {
        public Factory(int bookId) {
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(Class<T> modelClass) {
            return (T) new ViewModelFactory(7).a(modelClass);
        }
    }
}
