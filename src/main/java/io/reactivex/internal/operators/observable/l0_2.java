package io.reactivex.internal.operators.observable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.internal.functions.CallbackTypes;

/** filter: an Observable of the items of source that predicate accepts (kind 1, the one the callers use). */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class l0_2 extends Observable<Object> {
    public final ObservableSource source;
    public final Object predicate;
    public final int kind;

    public l0_2(ObservableSource source, Object predicate, int kind) {
        this.source = source;
        this.predicate = predicate;
        this.kind = kind;
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        Observable.wrap((ObservableSource<Object>) this.source).filter(CallbackTypes.predicate(this.predicate)).subscribe(observer);
    }
}
