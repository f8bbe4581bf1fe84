package io.reactivex.internal.operators.flowable;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.CallbackTypes;
import org.reactivestreams.Publisher;

/** A subscription to source that hands each item to onNext and the error to onError. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class n_2 {
    public final Publisher source;
    public final Object onNext;
    public final Object onError;

    public n_2(Publisher source, Object onNext, Object onError) {
        this.source = source;
        this.onNext = onNext;
        this.onError = onError;
    }

    /** Subscribes; the returned Disposable ends the subscription. */
    public final Disposable e() {
        return Flowable.fromPublisher((Publisher<Object>) this.source)
                .subscribe(CallbackTypes.consumer(this.onNext), (Consumer) CallbackTypes.consumer(this.onError));
    }
}
