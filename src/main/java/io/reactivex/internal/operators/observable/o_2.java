/*
 * Turns an Observable source into a Completable: each item is passed to mapper, and the
 * CompletableSource it returns is subscribed at once. e() subscribes with no callbacks.
 */
package io.reactivex.internal.operators.observable;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.CallbackTypes;

/** flatMapCompletable: runs the CompletableSource that mapper returns for each item of source; completes when all have. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class o_2 extends Completable {
    public final ObservableSource source;
    public final Object mapper;

    public o_2(ObservableSource source, Object mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        Function<Object, Object> mapper = CallbackTypes.function(this.mapper);
        // Errors are not delayed, so the first error from source or any inner CompletableSource
        // disposes the rest and goes to observer. An empty source completes at once.
        Observable.wrap((ObservableSource<Object>) this.source)
                .flatMapCompletable(value -> (CompletableSource) mapper.apply(value)).subscribe(observer);
    }

    public final Disposable e() {
        return subscribe();
    }
}
