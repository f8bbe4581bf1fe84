package io.reactivex.internal.operators.maybe;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.internal.functions.CallbackTypes;

/** filter: a Maybe of the Single source's value when predicate accepts it, empty otherwise. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class c_2 extends Maybe<Object> {
    public final SingleSource a;
    public final Object b;

    public c_2(SingleSource source, Object predicate) {
        this.a = source;
        this.b = predicate;
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super Object> observer) {
        Single.wrap((SingleSource<Object>) this.a).filter(CallbackTypes.predicate(this.b)).subscribe(observer);
    }
}
