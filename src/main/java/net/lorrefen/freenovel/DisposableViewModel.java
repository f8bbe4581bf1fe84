package net.lorrefen.freenovel;

import androidx.lifecycle.ViewModel;

import app.repository.UserDataRepository;

public final class DisposableViewModel extends ViewModel {

    public DisposableViewModel(UserDataRepository repository) {
        this.repository = repository;
        // Each instance gets its own subject and disposable container.
        this.eventSubject = new io.reactivex.subjects.f_2();
        this.disposables = new io.reactivex.disposables.a_2();
    }

    /**
     * Disposes every subscription added to disposables when the ViewModel is cleared, so none
     * outlive it.
     */
    @Override
    public final void onCleared() {
        disposables.e();
    }

    public final UserDataRepository repository;
    public final io.reactivex.subjects.f_2 eventSubject;
    public final io.reactivex.disposables.a_2 disposables;


}
