/*
 * Wraps a Maybe source with callback in one of two ways, chosen by kind on each subscription, and
 * an empty source or an error passes through either way. a() subscribes a given observer to this.
 */
package io.reactivex.internal.operators.maybe;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;
import io.reactivex.internal.functions.CallbackTypes;

/** A Maybe over source: kind 1 maps the value (map), kind 2 hands it to callback first (doOnSuccess). */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class g_2 extends Maybe<Object> {
    public final MaybeSource source;
    public final Object callback;
    public final int kind;

    public g_2(MaybeSource source, Object callback, int kind) {
        this.source = source;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super Object> observer) {
        Maybe<Object> source = Maybe.wrap((MaybeSource<Object>) this.source);
        // Only 1 means map, and any other kind, such as 2 or 0, runs doOnSuccess, so the value
        // passes on unchanged.
        if (this.kind == 1) {
            source.map(CallbackTypes.function(this.callback)).subscribe(observer);
        } else {
            source.doOnSuccess(CallbackTypes.consumer(this.callback)).subscribe(observer);
        }
    }

    public final void a(MaybeObserver<? super Object> observer) {
        subscribe(observer);
    }
}
