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
    public final Publisher a;
    public final Scheduler b;

    public v0_2(Publisher source, Scheduler scheduler) {
        this.a = source;
        this.b = scheduler;
    }

    @Override
    protected void subscribeActual(Subscriber<? super Object> subscriber) {
        Flowable.fromPublisher((Publisher<Object>) this.a).observeOn(this.b).subscribe(subscriber);
    }
}
