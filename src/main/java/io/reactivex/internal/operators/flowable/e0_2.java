/*
 * Emits the stored value to each subscriber, then completes. A null value makes Flowable.just
 * throw NullPointerException when someone subscribes.
 */
package io.reactivex.internal.operators.flowable;

import io.reactivex.Flowable;
import org.reactivestreams.Subscriber;

/** just: a Flowable of the one value. */
public final class e0_2 extends Flowable<Object> {
    public final Object value;

    public e0_2(Object value) {
        this.value = value;
    }

    @Override
    protected void subscribeActual(Subscriber<? super Object> subscriber) {
        Flowable.just(this.value).subscribe(subscriber);
    }
}
