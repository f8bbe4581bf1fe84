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
    public final CompletableSource a;
    public final Object b;
    public final Object c;

    public f_2(CompletableSource source, Object onError, Object onComplete) {
        this.a = source;
        this.b = onError;
        this.c = onComplete;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        Completable.wrap(this.a).doOnError((Consumer) CallbackTypes.consumer(this.b))
                .doOnComplete(CallbackTypes.action(this.c)).subscribe(observer);
    }

    /** doOnComplete: runs action when this completes. */
    public final f_2 d(Object action) {
        return new f_2(this, Functions.emptyConsumer(), action);
    }

    public final Disposable e() {
        return subscribe();
    }
}
