package io.reactivex.internal.operators.observable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.internal.functions.CallbackTypes;

/** map: an Observable of function's result for each item of source (kind 0, the one the callers use). */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class w_2 extends Observable<Object> {
    public final ObservableSource source;
    public final Object function;
    public final int kind;

    public w_2(ObservableSource source, Object function, int kind) {
        this.source = source;
        this.function = function;
        this.kind = kind;
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        Observable.wrap((ObservableSource<Object>) this.source).map(CallbackTypes.function(this.function)).subscribe(observer);
    }
}
