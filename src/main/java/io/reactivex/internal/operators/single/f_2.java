/*
 * Applies function to a Single source in one of three ways, picked by kind when each observer
 * subscribes. f() subscribes with no handlers, so an error goes to the global RxJavaPlugins
 * handler.
 */
package io.reactivex.internal.operators.single;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.CallbackTypes;

/**
 * A Single over source with function; kind 0 is flatMap (function returns a SingleSource), kind 1
 * is onErrorResumeNext (function turns the error into a SingleSource), kind 2 is map.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class f_2 extends Single<Object> {
    public final SingleSource source;
    public final Object function;
    public final int kind;

    public f_2(SingleSource source, Object function, int kind) {
        this.source = source;
        this.function = function;
        this.kind = kind;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super Object> observer) {
        Single<Object> source = Single.wrap(this.source);
        // Converted once per subscription and shared by whichever branch is chosen.
        Function<Object, Object> function = CallbackTypes.function(this.function);
        switch (this.kind) {
            case 0:
                source.flatMap(value -> (SingleSource<Object>) function.apply(value)).subscribe(observer);
                break;
            case 1:
                // The error, not a value, is passed to function here, and a successful value from
                // source passes through untouched.
                source.onErrorResumeNext(error -> (SingleSource<Object>) function.apply(error)).subscribe(observer);
                break;
            // Any kind other than 0 or 1 falls here and maps the value.
            default:
                source.map(function).subscribe(observer);
                break;
        }
    }

    public final Disposable f() {
        return subscribe();
    }
}
