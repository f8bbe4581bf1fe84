package io.reactivex.subjects;

/** A BehaviorSubject: replays the latest value to each new subscriber; i() is the latest value, j() whether there is one. */
public final class c_2<T> extends DelegatingSubject<T, BehaviorSubject<T>> {
    /** The empty subscriber array that a new subject starts from. */
    public static final Object[] EMPTY = new Object[0];

    public c_2() {
        super(BehaviorSubject.create());
    }

    public T i() {
        return subject.getValue();
    }

    public boolean j() {
        return subject.hasValue();
    }
}
