package io.reactivex.internal.operators.flowable;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.CallbackTypes;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

/** flatMap: merges the Publishers that mapper returns for the items of source, at most maxConcurrency at once. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class y_2 extends Flowable<Object> {
    public final Publisher a;
    public final Object b;
    public final int c;
    public final int d;

    public y_2(Publisher source, Object mapper, int maxConcurrency, int bufferSize) {
        this.a = source;
        this.b = mapper;
        this.c = maxConcurrency;
        this.d = bufferSize;
    }

    @Override
    protected void subscribeActual(Subscriber<? super Object> subscriber) {
        Function<Object, Object> mapper = CallbackTypes.function(this.b);
        Flowable.fromPublisher((Publisher<Object>) this.a)
                .flatMap(value -> (Publisher<Object>) mapper.apply(value), false, this.c, this.d).subscribe(subscriber);
    }
}
