/*
 * Wraps an Observable source so each subscription gets a doOnNext or filter chain picked by kind.
 * It also adds shortcuts: b() and c() subscribe, a() moves delivery to a scheduler, and f() wraps
 * this in k0_2 with the given timeout and unit.
 */
package io.reactivex.internal.operators.observable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.CallbackTypes;
import java.util.concurrent.TimeUnit;

/** An Observable over source that hands each item to callback (kind 0, doOnNext) or keeps only the items it accepts (kind 1, filter). */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class j extends Observable<Object> {
    public final ObservableSource source;
    public final Object callback;
    public final int kind;

    public j(ObservableSource source, Object callback, int kind) {
        this.source = source;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        Observable<Object> source = Observable.wrap(this.source);
        // Only 0 picks doOnNext, and every other kind filters, so callback must then be a
        // predicate.
        if (this.kind == 0) {
            source.doOnNext(CallbackTypes.consumer(this.callback)).subscribe(observer);
        } else {
            source.filter(CallbackTypes.predicate(this.callback)).subscribe(observer);
        }
    }

    public final Disposable b() {
        return subscribe();
    }

    // onNext is converted like callback, onComplete runs when source completes, and the returned
    // Disposable ends the subscription.
    public final Disposable c(Object onNext, Consumer<? super Throwable> onError, Action onComplete) {
        return subscribe(CallbackTypes.consumer(onNext), onError, onComplete);
    }

    public final Observable<Object> a(Scheduler scheduler) {
        return observeOn(scheduler);
    }

    public final k0_2 f(long timeout, TimeUnit unit) {
        return new k0_2(this, timeout, unit);
    }
}
