package io.reactivex.internal.operators.single;

/** Holds two objects: a (e.g. the remote client or the edit text) and b (e.g. the API service or its watcher). */
public final class j {
    public Object a;
    public Object b;
}
