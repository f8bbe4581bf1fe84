package io.reactivex.internal.operators.flowable;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.CallbackTypes;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

/** flatMapSingle: merges the Singles that mapper returns for the items of source, with no cap on how many run at once. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class z extends Flowable<Object> {
    public final Publisher source;
    public final Object mapper;

    public z(Publisher source, Object mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(Subscriber<? super Object> subscriber) {
        Function<Object, Object> mapper = CallbackTypes.function(this.mapper);
        Flowable.fromPublisher((Publisher<Object>) this.source)
                .flatMapSingle(value -> (io.reactivex.SingleSource<Object>) mapper.apply(value), false, Integer.MAX_VALUE).subscribe(subscriber);
    }

    public final Disposable d() {
        return subscribe();
    }
}
