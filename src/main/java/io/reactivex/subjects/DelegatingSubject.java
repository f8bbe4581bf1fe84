package io.reactivex.subjects;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** A Subject that hands every call on to the RxJava subject it wraps (the base of c_2 and f_2). */
abstract class DelegatingSubject<T, S extends Subject<T>> extends Subject<T> {
    final S a;

    DelegatingSubject(S subject) {
        a = subject;
    }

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
}
