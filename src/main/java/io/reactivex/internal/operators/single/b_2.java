/*
 * Builds a Single from callable, picked by kind on each subscription, so callable runs again for
 * every subscriber. Any kind other than 0 treats callable as returning a SingleSource, and i()
 * wraps this so the call runs on a scheduler.
 */
package io.reactivex.internal.operators.single;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import java.util.concurrent.Callable;

/** A Single from callable: kind 0 emits what it returns (fromCallable), kind 1 subscribes to the SingleSource it returns (defer). */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class b_2 extends Single<Object> {
    public final Callable callable;
    public final int kind;

    public b_2(Callable callable, int kind) {
        this.callable = callable;
        this.kind = kind;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super Object> observer) {
        if (this.kind == 0) {
            // An exception thrown by callable reaches observer as onError.
            Single.fromCallable(this.callable).subscribe(observer);
        } else {
            Single.defer((Callable<SingleSource<Object>>) this.callable).subscribe(observer);
        }
    }

    public final i_2 i(Scheduler scheduler) {
        return new i_2(this, scheduler);
    }
}
