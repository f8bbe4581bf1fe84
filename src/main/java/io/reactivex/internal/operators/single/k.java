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
    public final SingleSource a;
    public final Object b;
    public final Object c;

    public k(SingleSource source, Object valueSupplier, Object value) {
        this.a = source;
        this.b = valueSupplier;
        this.c = value;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super Object> observer) {
        Single<Object> source = Single.wrap(this.a);
        if (this.b != null) {
            source.onErrorReturn((io.reactivex.functions.Function) CallbackTypes.function(this.b)).subscribe(observer);
        } else {
            source.onErrorReturnItem(this.c).subscribe(observer);
        }
    }

    public final Disposable f() {
        return subscribe();
    }

    public final i_2 i(Scheduler scheduler) {
        return new i_2(this, scheduler);
    }
}
