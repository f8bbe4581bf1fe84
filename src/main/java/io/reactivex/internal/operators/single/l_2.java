/*
 * Turns a Single source into a one-item Flowable: the value is emitted once subscriber requests
 * it, then the stream completes, and an error from source goes straight to subscriber.
 */
package io.reactivex.internal.operators.single;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import org.reactivestreams.Subscriber;

/** toFlowable: a Flowable of the Single source's one value. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class l_2 extends Flowable<Object> {
    public final SingleSource source;

    public l_2(SingleSource source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Subscriber<? super Object> subscriber) {
        Single.wrap((SingleSource<Object>) this.source).toFlowable().subscribe(subscriber);
    }
}
