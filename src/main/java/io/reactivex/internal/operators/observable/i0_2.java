package io.reactivex.internal.operators.observable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;

/**
 * An Observable over source whose items arrive on scheduler. The callers check a time unit for it,
 * but no time reaches this class, so nothing is delayed.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class i0_2 extends Observable<Object> {
    public final ObservableSource a;
    public final Scheduler b;

    public i0_2(ObservableSource source, Scheduler scheduler) {
        this.a = source;
        this.b = scheduler;
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        Observable.wrap((ObservableSource<Object>) this.a).observeOn(this.b).subscribe(observer);
    }

    public final Observable<Object> a(Scheduler scheduler) {
        return observeOn(scheduler);
    }
}
