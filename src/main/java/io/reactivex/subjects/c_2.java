package io.reactivex.subjects;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** A BehaviorSubject: replays the latest value to each new subscriber; i() is the latest value, j() whether there is one. */
public final class c_2<T> extends Subject<T> {
    /** The empty subscriber array that a new subject starts from. */
    public static final Object[] h = new Object[0];

    final BehaviorSubject<T> a = BehaviorSubject.create();

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        a.subscribe(observer);
    }

    @Override
    public void onSubscribe(Disposable d) {
        a.onSubscribe(d);
    }

    @Override
    public void onNext(T t) {
        a.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        a.onError(e);
    }

    @Override
    public void onComplete() {
        a.onComplete();
    }

    @Override
    public boolean hasObservers() {
        return a.hasObservers();
    }

    @Override
    public boolean hasThrowable() {
        return a.hasThrowable();
    }

    @Override
    public boolean hasComplete() {
        return a.hasComplete();
    }

    @Override
    public Throwable getThrowable() {
        return a.getThrowable();
    }

    public T i() {
        return a.getValue();
    }

    public boolean j() {
        return a.hasValue();
    }
}
