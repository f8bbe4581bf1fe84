/*
 * Wraps an Observable source so each subscription runs either flatMapSingle or map with function,
 * chosen by kind. b() subscribes without handlers and a() moves delivery to scheduler.
 */
package io.reactivex.internal.operators.observable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.CallbackTypes;

/** An Observable over source: kind 1 is flatMapSingle (function returns a SingleSource per item), kind 2 is map. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class n_2 extends Observable<Object> {
    public final ObservableSource source;
    public final Object function;
    public final int kind;

    public n_2(ObservableSource source, Object function, int kind) {
        this.source = source;
        this.function = function;
        this.kind = kind;
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        Observable<Object> source = Observable.wrap(this.source);
        // Converted once per subscription. For kind 1 each item's Single is subscribed as the item
        // arrives, with no cap on how many run at once, so results come in the order the Singles
        // succeed, not in item order.
        Function<Object, Object> function = CallbackTypes.function(this.function);
        if (this.kind == 1) {
            source.flatMapSingle(value -> (SingleSource<Object>) function.apply(value)).subscribe(observer);
        } else {
            source.map(function).subscribe(observer);
        }
    }

    public final Disposable b() {
        return subscribe();
    }

    public final Observable<Object> a(Scheduler scheduler) {
        return observeOn(scheduler);
    }
}
