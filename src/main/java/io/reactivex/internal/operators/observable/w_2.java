package io.reactivex.internal.operators.observable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.internal.functions.CallbackTypes;

/** map: an Observable of function's result for each item of source (kind 0, the one the callers use). */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class w_2 extends Observable<Object> {
    public final ObservableSource a;
    public final Object b;
    public final int c;

    public w_2(ObservableSource source, Object function, int kind) {
        this.a = source;
        this.b = function;
        this.c = kind;
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        Observable.wrap((ObservableSource<Object>) this.a).map(CallbackTypes.function(this.b)).subscribe(observer);
    }
}
