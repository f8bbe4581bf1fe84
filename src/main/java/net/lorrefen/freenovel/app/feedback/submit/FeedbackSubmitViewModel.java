package net.lorrefen.freenovel.app.feedback.submit;

import androidx.lifecycle.ViewModel;

import app.repository.UserRepository;

/**
 * Keeps a UserRepository, a BehaviorSubject and a CompositeDisposable for the feedback submit
 * screen, and onCleared disposes any subscription stored there.
 */
public final class FeedbackSubmitViewModel extends ViewModel {
    public final io.reactivex.disposables.CompositeDisposable disposables;
    public final UserRepository repository;
    public final io.reactivex.subjects.BehaviorSubject subject;

    public FeedbackSubmitViewModel(UserRepository userRepository) {
        this.repository = userRepository;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.subject = io.reactivex.subjects.BehaviorSubject.create();
    }

    @Override
    public final void onCleared() {
        // Subscriptions still running when the view model is cleared are stopped here.
        this.disposables.clear();
    }
}
