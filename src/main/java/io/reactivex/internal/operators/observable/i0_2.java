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
    public final ObservableSource source;
    public final Scheduler scheduler;

    public i0_2(ObservableSource source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        Observable.wrap((ObservableSource<Object>) this.source).observeOn(this.scheduler).subscribe(observer);
    }

    public final Observable<Object> a(Scheduler scheduler) {
        return observeOn(scheduler);
    }
}
