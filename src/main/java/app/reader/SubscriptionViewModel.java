/*
 * ViewModel that exposes an h_2 observable built over a BehaviorSubject with argument 1, and
 * clears its CompositeDisposable in d().
 */
package app.reader;

import androidx.lifecycle.t1_2;

import app.repository.UserDataRepository;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.operators.observable.h_2;
import io.reactivex.subjects.BehaviorSubject;

public final class SubscriptionViewModel extends t1_2 {

    public final CompositeDisposable disposables = new CompositeDisposable();

    public final h_2 observable;

    public SubscriptionViewModel(UserDataRepository userDataRepository) {
        BehaviorSubject reservationFulfillment = BehaviorSubject.create();
        this.observable = new h_2(reservationFulfillment, 1);
    }

    @Override
    public final void d() {
        this.disposables.clear();
    }
}
