package io.reactivex.internal.operators.observable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import java.util.concurrent.TimeUnit;

/** debounce: emits an item of source only once timeout has passed without a newer one (on the computation scheduler). */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class k0_2 extends Observable<Object> {
    public final ObservableSource a;
    public final long b;
    public final TimeUnit c;

    public k0_2(ObservableSource source, long timeout, TimeUnit unit) {
        this.a = source;
        this.b = timeout;
        this.c = unit;
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        Observable.wrap((ObservableSource<Object>) this.a).debounce(this.b, this.c).subscribe(observer);
    }

    public final Disposable b() {
        return subscribe();
    }
}
