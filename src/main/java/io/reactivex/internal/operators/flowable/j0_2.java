/*
 * Lifts a Publisher into a Flowable and applies a function adapted by CallbackTypes: kind 0
 * recovers from an error, and any other kind maps each item.
 */
package io.reactivex.internal.operators.flowable;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.CallbackTypes;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

/** A Flowable over source: kind 0 is onErrorReturn (function turns the error into an item), kind 1 is map. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class j0_2 extends Flowable<Object> {
    public final Publisher source;
    public final Object function;
    public final int kind;

    public j0_2(Publisher source, Object function, int kind) {
        this.source = source;
        this.function = function;
        this.kind = kind;
    }

    @Override
    protected void subscribeActual(Subscriber<? super Object> subscriber) {
        Flowable<Object> source = Flowable.fromPublisher(this.source);
        if (this.kind == 0) {
            // The error becomes one final item, then the stream completes. A source that emits 1
            // and then fails gives 1 followed by the fallback item.
            source.onErrorReturn((Function) CallbackTypes.function(this.function)).subscribe(subscriber);
        } else {
            source.map(CallbackTypes.function(this.function)).subscribe(subscriber);
        }
    }

    // Subscribes without callbacks; an error reaches RxJavaPlugins.
    public final Disposable d() {
        return subscribe();
    }
}
