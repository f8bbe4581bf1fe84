/*
 * A view model that keeps one live subscription to the AppConfig user event stream, handed to a
 * ViewStateRelay of kind 23 through dispatcher 12, and holds loadSubject, a BehaviorSubject that
 * replays its latest value to new observers. The subscription sits in a CompositeDisposable that
 * d() clears.
 */
package net.lorrefen.freenovel.app.bookdetail.index;

import androidx.lifecycle.t1_2;

import app.repository.UserRepository;

import config.AppConfig;

import app.home.more.ViewStateRelay;

import io.reactivex.internal.operators.observable.j;
import io.reactivex.internal.operators.observable.n_2;

import net.lorrefen.freenovel.app.bookdetail.BookDetailDispatcher;

public final class BookIndexViewModel extends t1_2 {
    public final io.reactivex.disposables.CompositeDisposable disposables;
    public final io.reactivex.subjects.BehaviorSubject loadSubject;

    public BookIndexViewModel(UserRepository userRepository) {
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.loadSubject = io.reactivex.subjects.BehaviorSubject.create();
        n_2 eventFlow = AppConfig.observeUser();
        ViewStateRelay stateUpdateHandler = new ViewStateRelay(this, 23);
        BookDetailDispatcher bookDetailDispatcher = new BookDetailDispatcher(stateUpdateHandler, 12);
        j events = new j(eventFlow, bookDetailDispatcher, 0);
        disposables.add(events.b());
    }

    @Override
    public final void d() {
        // Clearing disposes the user event subscription but leaves the composite usable for later
        // additions.
        this.disposables.clear();
    }
}
