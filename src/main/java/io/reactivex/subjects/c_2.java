package io.reactivex.subjects;

/** Holds the empty subscriber array that a BehaviorSubject starts from. */
public final class c_2 {
    /** The empty subscriber array that a new subject starts from. */
    public static final Object[] EMPTY = new Object[0];
}
