/*
 * ViewModel holding a user data repository and a BehaviorSubject for results. Nothing is
 * subscribed in its constructor, and d() clears its CompositeDisposable.
 */
package app.reader;

import androidx.lifecycle.t1_2;

import app.repository.UserDataRepository;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;

public final class PageViewModel extends t1_2 {

    public final CompositeDisposable disposables;

    public final UserDataRepository repository;

    public final BehaviorSubject results;

    public PageViewModel(UserDataRepository userDataRepository) {
        this.repository = userDataRepository;
        this.disposables = new CompositeDisposable();
        this.results = BehaviorSubject.create();
    }

    @Override
    public final void d() {
        this.disposables.clear();
    }
}
