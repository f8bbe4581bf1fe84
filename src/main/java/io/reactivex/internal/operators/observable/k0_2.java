package io.reactivex.internal.operators.observable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import java.util.concurrent.TimeUnit;

/** debounce: emits an item of source only once timeout has passed without a newer one (on the computation scheduler). */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class k0_2 extends Observable<Object> {
    public final ObservableSource source;
    public final long timeout;
    public final TimeUnit unit;

    public k0_2(ObservableSource source, long timeout, TimeUnit unit) {
        this.source = source;
        this.timeout = timeout;
        this.unit = unit;
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        Observable.wrap((ObservableSource<Object>) this.source).debounce(this.timeout, this.unit).subscribe(observer);
    }

    public final Disposable b() {
        return subscribe();
    }
}
