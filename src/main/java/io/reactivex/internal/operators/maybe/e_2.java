/*
 * Chains a Maybe into a Single: a value from source is given to mapper, and the Single it returns
 * decides the result. Errors from source or from the returned Single end it with onError.
 */
package io.reactivex.internal.operators.maybe;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.CallbackTypes;

/** flatMapSingle: the Single that mapper returns for the Maybe source's value; an empty source fails with NoSuchElementException. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class e_2 extends Single<Object> {
    public final MaybeSource source;
    public final Object mapper;

    public e_2(MaybeSource source, Object mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super Object> observer) {
        // Converted per subscription, and a mapper result that is not a SingleSource fails the
        // cast and ends as onError.
        Function<Object, Object> mapper = CallbackTypes.function(this.mapper);
        Maybe.wrap((MaybeSource<Object>) this.source).flatMapSingle(value -> (SingleSource<Object>) mapper.apply(value)).subscribe(observer);
    }
}
