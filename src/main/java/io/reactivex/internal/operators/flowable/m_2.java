/*
 * Compares each item's key, taken from keySelector through CallbackTypes, with the previous key
 * using equals. Only repeats in a row are dropped, so keys 1, 1, 2, 1 emit three items.
 */
package io.reactivex.internal.operators.flowable;

import io.reactivex.Flowable;
import io.reactivex.internal.functions.CallbackTypes;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

/** distinctUntilChanged: drops an item of source whose keySelector key equals the previous item's. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class m_2 extends Flowable<Object> {
    public final Publisher source;
    public final Object keySelector;

    public m_2(Publisher source, Object keySelector) {
        this.source = source;
        this.keySelector = keySelector;
    }

    @Override
    protected void subscribeActual(Subscriber<? super Object> subscriber) {
        Flowable.fromPublisher((Publisher<Object>) this.source).distinctUntilChanged(CallbackTypes.function(this.keySelector)).subscribe(subscriber);
    }
}
