package io.reactivex.internal.operators.observable;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;

/** create: an Observable whose items the ObservableOnSubscribe source emits for each subscriber. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class e_2 extends Observable<Object> {
    public final Object source;
    public final int kind;

    public e_2(Object source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        Observable.create((ObservableOnSubscribe<Object>) this.source).subscribe(observer);
    }

    /** toFlowable: the items as a Flowable, with strategy for a slow subscriber. */
    public final Flowable<Object> h(BackpressureStrategy strategy) {
        return toFlowable(strategy);
    }
}
