/*
 * Defers the callable until someone subscribes, then emits its result and completes. Each
 * subscriber triggers a separate call, and a null result arrives as an error.
 */
package io.reactivex.internal.operators.flowable;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import java.util.concurrent.Callable;
import org.reactivestreams.Subscriber;

/** fromCallable: a Flowable of the one value that callable returns when subscribed. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class a0_2 extends Flowable<Object> {
    public final Callable callable;
    public final int kind;

    public a0_2(Callable callable, int kind) {
        this.callable = callable;
        this.kind = kind;
    }

    @Override
    protected void subscribeActual(Subscriber<? super Object> subscriber) {
        Flowable.fromCallable(this.callable).subscribe(subscriber);
    }

    // Hands this Flowable and the scheduler to t0_2, leaving this one unchanged.
    public final t0_2 h(Scheduler scheduler) {
        return new t0_2(this, scheduler);
    }
}
