package io.reactivex.internal.operators.single;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.internal.functions.CallbackTypes;

/** map: a Single of function's result for the value of source (kind 2, the one the callers use). */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class h_2 extends Single<Object> {
    public final SingleSource a;
    public final Object b;
    public final int c;

    public h_2(SingleSource source, Object function, int kind) {
        this.a = source;
        this.b = function;
        this.c = kind;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super Object> observer) {
        Single.wrap((SingleSource<Object>) this.a).map(CallbackTypes.function(this.b)).subscribe(observer);
    }
}
