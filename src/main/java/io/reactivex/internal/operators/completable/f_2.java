/*
 * Wraps a CompletableSource so that, before its outcome reaches the observer, the onError callback
 * runs on failure and onComplete runs on success. Both callbacks are adapted through CallbackTypes
 * when the observer subscribes.
 */
package io.reactivex.internal.operators.completable;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.CallbackTypes;
import io.reactivex.internal.functions.Functions;

/** A Completable over source that hands the error to onError and runs onComplete on completion (doOnError, doOnComplete). */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class f_2 extends Completable {
    public final CompletableSource source;
    public final Object onError;
    public final Object onComplete;

    public f_2(CompletableSource source, Object onError, Object onComplete) {
        this.source = source;
        this.onError = onError;
        this.onComplete = onComplete;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        // Each callback sits on its own terminal path, so at most one of them fires per
        // subscription.
        Completable.wrap(this.source).doOnError((Consumer) CallbackTypes.consumer(this.onError))
                .doOnComplete(CallbackTypes.action(this.onComplete)).subscribe(observer);
    }

    /** doOnComplete: runs action when this completes. */
    public final f_2 d(Object action) {
        // Chaining nests this inside a new f_2 with a no-op error callback. On completion the
        // inner action runs before the new one.
        return new f_2(this, Functions.emptyConsumer(), action);
    }

    // Subscribes without callbacks; an error is reported to RxJavaPlugins.
    public final Disposable e() {
        return subscribe();
    }
}
