/*
 * Lifts a plain Publisher into a Flowable and applies one operator chosen by kind. Any kind other
 * than 1 is treated as startWith, so the callback must then be a Publisher.
 */
package io.reactivex.internal.operators.flowable;

import io.reactivex.Flowable;
import io.reactivex.internal.functions.CallbackTypes;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

/** A Flowable over source: kind 1 keeps only the items that callback accepts (filter), kind 2 emits the Publisher callback's items first (startWith). */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class i0_2 extends Flowable<Object> {
    public final Publisher source;
    public final Object callback;
    public final int kind;

    public i0_2(Publisher source, Object callback, int kind) {
        this.source = source;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    protected void subscribeActual(Subscriber<? super Object> subscriber) {
        // fromPublisher lets a source that is not a Flowable take part.
        Flowable<Object> source = Flowable.fromPublisher(this.source);
        if (this.kind == 1) {
            source.filter(CallbackTypes.predicate(this.callback)).subscribe(subscriber);
        } else {
            // The callback publisher must complete before source is subscribed. With callback [0]
            // and source [1, 2], the output is 0, 1, 2.
            source.startWith((Publisher<Object>) this.callback).subscribe(subscriber);
        }
    }

    /** subscribe(onNext, onError, onSubscribe): no completion action. */
    public final io.reactivex.disposables.Disposable e(io.reactivex.functions.Consumer onNext, io.reactivex.functions.Consumer onError,
            io.reactivex.functions.Consumer onSubscribe) {
        // EMPTY_ACTION is passed as the completion action, so completion triggers nothing.
        return subscribe(onNext, onError, io.reactivex.internal.functions.Functions.EMPTY_ACTION, onSubscribe);
    }
}
