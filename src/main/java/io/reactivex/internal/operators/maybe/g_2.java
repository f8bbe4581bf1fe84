package io.reactivex.internal.operators.maybe;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;
import io.reactivex.internal.functions.CallbackTypes;

/** A Maybe over source: kind 1 maps the value (map), kind 2 hands it to callback first (doOnSuccess). */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class g_2 extends Maybe<Object> {
    public final MaybeSource a;
    public final Object b;
    public final int c;

    public g_2(MaybeSource source, Object callback, int kind) {
        this.a = source;
        this.b = callback;
        this.c = kind;
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super Object> observer) {
        Maybe<Object> source = Maybe.wrap((MaybeSource<Object>) this.a);
        if (this.c == 1) {
            source.map(CallbackTypes.function(this.b)).subscribe(observer);
        } else {
            source.doOnSuccess(CallbackTypes.consumer(this.b)).subscribe(observer);
        }
    }

    public final void a(MaybeObserver<? super Object> observer) {
        subscribe(observer);
    }
}
