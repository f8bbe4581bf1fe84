package io.reactivex.internal.operators.flowable;

import io.reactivex.Flowable;
import io.reactivex.internal.functions.CallbackTypes;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

/** flatMap of a single known value: the items of the Publisher that mapper returns for value. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class q0_2 extends Flowable<Object> {
    public final Object value;
    public final Object mapper;

    public q0_2(Object value, Object mapper) {
        this.value = value;
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(Subscriber<? super Object> subscriber) {
        Flowable.defer(() -> (Publisher<Object>) CallbackTypes.function(this.mapper).apply(this.value)).subscribe(subscriber);
    }
}
