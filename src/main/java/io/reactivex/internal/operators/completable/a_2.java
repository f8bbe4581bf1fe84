package io.reactivex.internal.operators.completable;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Scheduler;
import io.reactivex.internal.functions.CallbackTypes;
import io.reactivex.internal.functions.Functions;

/**
 * A Completable over source: kind 1 delivers the outcome on the Scheduler given (observeOn),
 * kind 2 replaces an error by the CompletableSource that the function returns for it
 * (onErrorResumeNext).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class a_2 extends Completable {
    public final CompletableSource source;
    public final Object schedulerOrFunction;
    public final int kind;

    public a_2(CompletableSource source, Object schedulerOrFunction, int kind) {
        this.source = source;
        this.schedulerOrFunction = schedulerOrFunction;
        this.kind = kind;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        Completable source = Completable.wrap(this.source);
        if (this.kind == 1) {
            source.observeOn((Scheduler) this.schedulerOrFunction).subscribe(observer);
        } else {
            source.onErrorResumeNext(error -> (CompletableSource) CallbackTypes.function(this.schedulerOrFunction).apply(error)).subscribe(observer);
        }
    }

    /** doOnComplete: runs action when this completes. */
    public final f_2 d(Object action) {
        return new f_2(this, Functions.emptyConsumer(), action);
    }
}
