/*
 * Builds a new flatMap chain over source for each subscriber with errors not delayed, so the first
 * error from source or from any inner Publisher ends the stream.
 */
package io.reactivex.internal.operators.flowable;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.CallbackTypes;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

/** flatMap: merges the Publishers that mapper returns for the items of source, at most maxConcurrency at once. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class y_2 extends Flowable<Object> {
    public final Publisher source;
    public final Object mapper;
    public final int maxConcurrency;
    public final int bufferSize;

    public y_2(Publisher source, Object mapper, int maxConcurrency, int bufferSize) {
        this.source = source;
        this.mapper = mapper;
        this.maxConcurrency = maxConcurrency;
        this.bufferSize = bufferSize;
    }

    @Override
    protected void subscribeActual(Subscriber<? super Object> subscriber) {
        // Converted once per subscription and shared by every item. With maxConcurrency 2 and
        // three items, the third inner Publisher is subscribed only after one of the first two
        // completes.
        Function<Object, Object> mapper = CallbackTypes.function(this.mapper);
        Flowable.fromPublisher((Publisher<Object>) this.source)
                .flatMap(value -> (Publisher<Object>) mapper.apply(value), false, this.maxConcurrency, this.bufferSize).subscribe(subscriber);
    }
}
