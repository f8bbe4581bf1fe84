/*
 * Wraps a Single so that subscribing to source happens on a worker of scheduler, and the value is
 * then delivered on whatever thread source signals from.
 */
package io.reactivex.internal.operators.single;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

/** subscribeOn: subscribes to source on scheduler. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class i_2 extends Single<Object> {
    public final SingleSource source;
    public final Scheduler scheduler;

    public i_2(SingleSource source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super Object> observer) {
        // Disposing the result also cancels the scheduled subscription.
        Single.wrap((SingleSource<Object>) this.source).subscribeOn(this.scheduler).subscribe(observer);
    }
}
