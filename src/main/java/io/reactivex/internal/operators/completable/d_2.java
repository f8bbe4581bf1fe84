package io.reactivex.internal.operators.completable;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.CallbackTypes;

/**
 * A Completable: kind 1 runs source as an action (fromAction), kind 2 completes when the Single
 * source succeeds (ignoreElement), kind 3 turns an error of the Completable source into completion
 * (onErrorComplete).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class d_2 extends Completable {
    public final Object source;
    public final int kind;
    final Scheduler scheduler;

    public d_2(Object source, int kind) {
        this(source, kind, null);
    }

    d_2(Object source, int kind, Scheduler scheduler) {
        this.source = source;
        this.kind = kind;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        if (this.scheduler != null) {
            Completable.wrap((CompletableSource) this.source).subscribeOn(this.scheduler).subscribe(observer);
        } else if (this.kind == 1) {
            Completable.fromAction(CallbackTypes.action(this.source)).subscribe(observer);
        } else if (this.kind == 2) {
            Single.wrap((SingleSource<Object>) this.source).ignoreElement().subscribe(observer);
        } else {
            Completable.wrap((CompletableSource) this.source).onErrorComplete().subscribe(observer);
        }
    }

    /** subscribeOn: subscribes to this on scheduler. */
    public final d_2 g(Scheduler scheduler) {
        return new d_2(this, this.kind, scheduler);
    }

    public final Disposable e() {
        return subscribe();
    }

    /** Waits for the end and returns the error, or null on completion. */
    public final Throwable c() {
        return blockingGet();
    }

    // doOnComplete, as BookshelfPushWorker chains it on the shelf sync.
    /** Runs action once this completes (not on an error), then completes. */
    public final d_2 d(io.reactivex.functions.Action action) {
        return new d_2(Completable.wrap(this).doOnComplete(action).toSingleDefault(0), 2);
    }
}
