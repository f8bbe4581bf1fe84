package io.reactivex.internal.operators.flowable;

import io.reactivex.Flowable;
import io.reactivex.internal.functions.CallbackTypes;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

/** distinctUntilChanged: drops an item of source whose keySelector key equals the previous item's. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class m_2 extends Flowable<Object> {
    public final Publisher a;
    public final Object b;

    public m_2(Publisher source, Object keySelector) {
        this.a = source;
        this.b = keySelector;
    }

    @Override
    protected void subscribeActual(Subscriber<? super Object> subscriber) {
        Flowable.fromPublisher((Publisher<Object>) this.a).distinctUntilChanged(CallbackTypes.function(this.b)).subscribe(subscriber);
    }
}
