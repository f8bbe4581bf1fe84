/*
 * Wraps a Single source so consumer sees either its error or its value before observer does. kind
 * is read on each subscription, and f() subscribes with no handlers.
 */
package io.reactivex.internal.operators.single;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.CallbackTypes;

/** A Single over source that hands the error (kind 0, doOnError) or the value (kind 1, doOnSuccess) to consumer. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class e_2 extends Single<Object> {
    public final SingleSource source;
    public final Object consumer;
    public final int kind;

    public e_2(SingleSource source, Object consumer, int kind) {
        this.source = source;
        this.consumer = consumer;
        this.kind = kind;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super Object> observer) {
        Single<Object> source = Single.wrap(this.source);
        // Only 0 picks doOnError, and any other kind runs doOnSuccess. In both cases the signal
        // passes on unchanged after consumer returns, and a throw from consumer goes to observer
        // as an error.
        if (this.kind == 0) {
            source.doOnError((io.reactivex.functions.Consumer) CallbackTypes.consumer(this.consumer)).subscribe(observer);
        } else {
            source.doOnSuccess(CallbackTypes.consumer(this.consumer)).subscribe(observer);
        }
    }

    public final Disposable f() {
        return subscribe();
    }
}
