/*
 * Wraps source so that each subscription to it is made on a worker of scheduler, and items then
 * arrive on whatever thread source emits from.
 */
package io.reactivex.internal.operators.flowable;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

/** subscribeOn: subscribes to source on scheduler. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class t0_2 extends Flowable<Object> {
    public final Publisher source;
    public final Scheduler scheduler;

    public t0_2(Publisher source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(Subscriber<? super Object> subscriber) {
        // fromPublisher lets a plain Publisher be chained like a Flowable.
        Flowable.fromPublisher((Publisher<Object>) this.source).subscribeOn(this.scheduler).subscribe(subscriber);
    }
}
