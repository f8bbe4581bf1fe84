package io.reactivex.subjects;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/** A PublishSubject: each value goes only to the subscribers present when it is emitted; a(scheduler) observes it on scheduler. */
public final class f_2<T> extends DelegatingSubject<T, PublishSubject<T>> {
    /** The empty subscriber array that a new subject starts from. */
    public static final Object[] EMPTY = new Object[0];

    public f_2() {
        super(PublishSubject.create());
    }

    public final Observable<T> a(Scheduler scheduler) {
        return observeOn(scheduler);
    }
}
