package io.reactivex.internal.operators.single;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.internal.functions.CallbackTypes;

/** map: a Single of function's result for the value of source (kind 2, the one the callers use). */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class h_2 extends Single<Object> {
    public final SingleSource source;
    public final Object function;
    public final int kind;

    public h_2(SingleSource source, Object function, int kind) {
        this.source = source;
        this.function = function;
        this.kind = kind;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super Object> observer) {
        Single.wrap((SingleSource<Object>) this.source).map(CallbackTypes.function(this.function)).subscribe(observer);
    }
}
