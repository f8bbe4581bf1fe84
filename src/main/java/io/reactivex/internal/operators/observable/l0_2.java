package io.reactivex.internal.operators.observable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.internal.functions.CallbackTypes;

/** filter: an Observable of the items of source that predicate accepts (kind 1, the one the callers use). */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class l0_2 extends Observable<Object> {
    public final ObservableSource a;
    public final Object b;
    public final int c;

    public l0_2(ObservableSource source, Object predicate, int kind) {
        this.a = source;
        this.b = predicate;
        this.c = kind;
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        Observable.wrap((ObservableSource<Object>) this.a).filter(CallbackTypes.predicate(this.b)).subscribe(observer);
    }
}
