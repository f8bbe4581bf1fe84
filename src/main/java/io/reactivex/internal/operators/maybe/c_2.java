/*
 * Turns a Single into a Maybe. The source value is tested once by predicate and passed on only if
 * accepted, while an error from source or one thrown by predicate goes to observer as onError.
 */
package io.reactivex.internal.operators.maybe;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.internal.functions.CallbackTypes;

/** filter: a Maybe of the Single source's value when predicate accepts it, empty otherwise. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class c_2 extends Maybe<Object> {
    public final SingleSource source;
    public final Object predicate;

    public c_2(SingleSource source, Object predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super Object> observer) {
        Single.wrap((SingleSource<Object>) this.source).filter(CallbackTypes.predicate(this.predicate)).subscribe(observer);
    }
}
