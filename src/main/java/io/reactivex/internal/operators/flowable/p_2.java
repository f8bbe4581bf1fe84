/*
 * Builds a Flowable that passes each item of source on unchanged, handing items to onNext and an
 * error to onError as they go by. Each subscriber gets its own chain over source, and d()
 * subscribes with no handlers of its own.
 */
package io.reactivex.internal.operators.flowable;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.CallbackTypes;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

/** doOnEach: a Flowable over source that hands each item to onNext and the error to onError. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class p_2 extends Flowable<Object> {
    public final Publisher source;
    public final Object onNext;
    public final Object onError;

    public p_2(Publisher source, Object onNext, Object onError) {
        this.source = source;
        this.onNext = onNext;
        this.onError = onError;
    }

    @Override
    protected void subscribeActual(Subscriber<? super Object> subscriber) {
        // The callbacks are converted on each subscription, and doOnError sees the error before it
        // reaches subscriber.
        Flowable.fromPublisher((Publisher<Object>) this.source).doOnNext(CallbackTypes.consumer(this.onNext))
                .doOnError((Consumer) CallbackTypes.consumer(this.onError)).subscribe(subscriber);
    }

    public final Disposable d() {
        return subscribe();
    }
}
