package io.reactivex.internal.operators.flowable;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

/** subscribeOn: subscribes to source on scheduler. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class t0_2 extends Flowable<Object> {
    public final Publisher a;
    public final Scheduler b;

    public t0_2(Publisher source, Scheduler scheduler) {
        this.a = source;
        this.b = scheduler;
    }

    @Override
    protected void subscribeActual(Subscriber<? super Object> subscriber) {
        Flowable.fromPublisher((Publisher<Object>) this.a).subscribeOn(this.b).subscribe(subscriber);
    }
}
