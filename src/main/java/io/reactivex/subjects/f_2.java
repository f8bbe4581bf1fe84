package io.reactivex.subjects;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

/** A PublishSubject: each value goes only to the subscribers present when it is emitted; a(scheduler) observes it on scheduler. */
public final class f_2<T> extends Subject<T> {
    /** The empty subscriber array that a new subject starts from. */
    public static final Object[] d = new Object[0];

    final PublishSubject<T> a = PublishSubject.create();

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

    public final Observable<T> a(Scheduler scheduler) {
        return observeOn(scheduler);
    }
}
