/*
 * Wraps a Single source so an error is turned into a value, and the choice between valueSupplier
 * and value is made on each subscription. f() subscribes with no handlers, and i() wraps this to
 * subscribe on a scheduler.
 */
package io.reactivex.internal.operators.single;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.CallbackTypes;

/** onErrorReturn: on error, emits valueSupplier's result for the error, or value when there is no supplier. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class k extends Single<Object> {
    public final SingleSource source;
    public final Object valueSupplier;
    public final Object value;

    public k(SingleSource source, Object valueSupplier, Object value) {
        this.source = source;
        this.valueSupplier = valueSupplier;
        this.value = value;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super Object> observer) {
        Single<Object> source = Single.wrap(this.source);
        // A non-null valueSupplier wins even when value is also set, so with both given, value is
        // ignored and the error decides the result.
        if (this.valueSupplier != null) {
            source.onErrorReturn((io.reactivex.functions.Function) CallbackTypes.function(this.valueSupplier)).subscribe(observer);
        } else {
            source.onErrorReturnItem(this.value).subscribe(observer);
        }
    }

    public final Disposable f() {
        return subscribe();
    }

    public final i_2 i(Scheduler scheduler) {
        return new i_2(this, scheduler);
    }
}
