/*
 * Runs background work for the featured screen. markPopupActShown runs a store task on the
 * background scheduler and keeps its subscription in disposables, so onCleared can cancel one that
 * is still pending.
 */
package net.lorrefen.freenovel.app.featured;

import androidx.lifecycle.ViewModel;

import app.repository.UserDataRepository;

public final class FeaturedViewModel extends ViewModel {
    public final io.reactivex.disposables.CompositeDisposable disposables;
    public final UserDataRepository repository;
    /**
     * A BehaviorSubject replays its latest value to each new subscriber.
     */
    public final io.reactivex.subjects.BehaviorSubject subject;

    public FeaturedViewModel(UserDataRepository userDataRepository) {
        this.repository = userDataRepository;
        this.subject = io.reactivex.subjects.BehaviorSubject.create();
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    /** Stores the popup act with the time it was shown (StoreTask kind 0), off the main thread. */
    public final void markPopupActShown(app.model.PopupAct popupAct) {
        this.disposables.add(io.reactivex.Completable.fromAction(() -> new app.repository.StoreTask(0, repository, popupAct).run())
                .subscribeOn(schedulers.AppSchedulers.BACKGROUND).subscribe());
    }

    @Override
    public final void onCleared() {
        // clear disposes every tracked subscription but leaves the container usable for later
        // adds.
        this.disposables.clear();
    }
}
