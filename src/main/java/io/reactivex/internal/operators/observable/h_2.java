package io.reactivex.internal.operators.observable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import java.util.concurrent.TimeUnit;

/**
 * hide: passes source's items on while hiding what source is (e.g. a subject). Kind 1 is the form
 * every subject wrapper uses; the one kind 0 caller needs the items unchanged as well.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class h_2 extends Observable<Object> {
    public final ObservableSource source;
    public final int kind;

    public h_2(ObservableSource source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        this.source.subscribe(observer);
    }

    /** observeOn(scheduler). */
    public final Observable<Object> a(io.reactivex.Scheduler scheduler) {
        return observeOn(scheduler);
    }

    public final k0_2 f(long timeout, TimeUnit unit) {
        return new k0_2(this, timeout, unit);
    }
}
