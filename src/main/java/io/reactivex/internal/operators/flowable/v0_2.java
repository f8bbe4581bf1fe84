package io.reactivex.internal.operators.flowable;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

/**
 * A Flowable over source whose items arrive on scheduler. The caller checks a time unit for it,
 * but no time reaches this class, so nothing is delayed.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class v0_2 extends Flowable<Object> {
    public final Publisher source;
    public final Scheduler scheduler;

    public v0_2(Publisher source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(Subscriber<? super Object> subscriber) {
        Flowable.fromPublisher((Publisher<Object>) this.source).observeOn(this.scheduler).subscribe(subscriber);
    }
}
