/*
 * Makes one subscription to source through a LambdaObserver built from onNext and onError, and
 * hands that observer back as its handle. Completion runs an empty action, and nothing extra runs
 * when the subscription starts.
 */
package io.reactivex.internal.operators.observable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.CallbackTypes;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

/** A subscription to source that hands each item to onNext and the error to onError. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class j_2 {
    public final ObservableSource source;
    public final Object onNext;
    public final Object onError;

    public j_2(ObservableSource source, Object onNext, Object onError) {
        this.source = source;
        this.onNext = onNext;
        this.onError = onError;
    }

    /** Subscribes; the returned LambdaObserver ends the subscription. */
    public final Disposable c() {
        // The observer is built before subscribing so the handle returned is the same object that
        // receives the items, and disposing it also disposes the upstream.
        LambdaObserver<Object> observer = new LambdaObserver<>(CallbackTypes.consumer(this.onNext),
                (Consumer) CallbackTypes.consumer(this.onError), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        Observable.wrap((ObservableSource<Object>) this.source).subscribe(observer);
        return observer;
    }
}
