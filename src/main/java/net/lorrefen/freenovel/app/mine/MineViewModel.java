/*
 * Backs the account screen. It holds behavior subjects for profile, refresh, error and state
 * values, and two publish subjects that act as triggers, all wired up in the constructor. Two
 * subscriptions follow the user update stream from AppConfig. Two pass trigger emissions through a
 * mapper and a stage timed at 300 milliseconds before a handler runs. One follows a flowable from
 * the reader repository and ignores its errors. Every subscription joins one composite disposable.
 */
package net.lorrefen.freenovel.app.mine;

import androidx.lifecycle.t1_2;

import app.repository.ReaderRepository;
import app.repository.UserRepository;

import config.AppConfig;

import group.deny.platform_google.payment.FunctionAdapter;

import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;
import io.reactivex.internal.operators.observable.j;
import io.reactivex.internal.operators.observable.k0_2;
import io.reactivex.internal.operators.observable.n_2;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import net.lorrefen.freenovel.app.library.LambdaAdapter;
import net.lorrefen.freenovel.app.main.MainActionMapper;

import io.reactivex.Flowable;
import io.reactivex.Observable;

public final class MineViewModel extends t1_2 {
    public final UserRepository repository;
    public final io.reactivex.disposables.CompositeDisposable disposables;
    public final io.reactivex.subjects.BehaviorSubject profileObservable;
    /**
     * Publish subjects keep no value, so an emission sent before the pipeline below is subscribed
     * is not seen by it.
     */
    public final io.reactivex.subjects.PublishSubject accountRefreshTrigger;
    public final io.reactivex.subjects.PublishSubject userRefreshTrigger;
    public final io.reactivex.subjects.BehaviorSubject refreshObservable;
    public final io.reactivex.subjects.BehaviorSubject errorSubject;
    public final io.reactivex.subjects.BehaviorSubject stateObservable;

    public ConsumerSingleObserver motionMenuRequest;

    public MineViewModel(UserRepository userRepository, ReaderRepository readerRepository) {
        this.repository = userRepository;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.profileObservable = io.reactivex.subjects.BehaviorSubject.create();
        this.accountRefreshTrigger = io.reactivex.subjects.PublishSubject.create();
        this.userRefreshTrigger = io.reactivex.subjects.PublishSubject.create();
        // the lock and references created here are never kept
        ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
        ReadWriteLock readWriteLock = lock;
        readWriteLock.readLock();
        readWriteLock.writeLock();
        new AtomicReference<>(io.reactivex.subjects.c_2.EMPTY);
        new AtomicReference<>();
        new AtomicReference<>();
        this.refreshObservable = io.reactivex.subjects.BehaviorSubject.create();
        this.errorSubject = io.reactivex.subjects.BehaviorSubject.create();
        this.stateObservable = io.reactivex.subjects.BehaviorSubject.create();
        n_2 eventStream = AppConfig.userUpdates();
        LambdaAdapter eventConsumer = new LambdaAdapter(new MineActionHandler(this, 5), 10);
        // The first subscription to the user update stream; each update goes to handler mode 5.
        this.disposables.add(new j(eventStream, eventConsumer, 0).b());
        MainActionMapper keywordMapper = new MainActionMapper(this, 5);
        LambdaAdapter consumer = new LambdaAdapter(keywordMapper, 8);
        // Emissions on the account trigger pass through mapper mode 5 and then the 300 millisecond
        // stage before reaching handler mode 4.
        Observable keywordObservable = new j(this.accountRefreshTrigger, consumer, 1);
        TimeUnit unit = TimeUnit.MILLISECONDS;
        k0_2 observableObserveOn = new k0_2(keywordObservable, 300L, unit);
        LambdaAdapter consumer2 = new LambdaAdapter(new MineActionHandler(this, 4), 9);
        this.disposables.add(new io.reactivex.internal.operators.observable.o_2(observableObserveOn, consumer2).e());
        MainActionMapper filterMapper = new MainActionMapper(this, 6);
        LambdaAdapter consumer3 = new LambdaAdapter(filterMapper, 11);
        // The user trigger is wired the same way as the account trigger, with mapper mode 6, the
        // same 300 millisecond stage and handler mode 1.
        k0_2 observableObserveOn1 = new k0_2(new j(this.userRefreshTrigger, consumer3, 1), 300L, unit);
        LambdaAdapter consumer4 = new LambdaAdapter(new MineActionHandler(this, 1), 4);
        this.disposables.add(new io.reactivex.internal.operators.observable.o_2(observableObserveOn1, consumer4).e());
        n_2 eventStream2 = AppConfig.userUpdates();
        LambdaAdapter eventConsumer2 = new LambdaAdapter(new MineActionHandler(this, 3), 6);
        // A second, separate subscription to the user update stream, whose updates go to handler
        // mode 3.
        this.disposables.add(new j(eventStream2, eventConsumer2, 0).b());
        // Fetches from the reader repository with argument 19 and sends each item to handler mode
        // 2.
        Flowable memberFlowable = readerRepository.fetchActOperation(19);
        LambdaAdapter consumer5 = new LambdaAdapter(new MineActionHandler(this, 2), 5);
        // The error function ignores the throwable and returns Unit, so a failure from this
        // flowable reaches no handler.
        kotlin.jvm.functions.Function1<Object, Object> onError = error -> kotlin.Unit.INSTANCE;
        this.disposables.add(memberFlowable.subscribe(consumer5, new FunctionAdapter(onError, 15)));
    }

    @Override
    public final void d() {
        // Clears the composite, disposing the five subscriptions added in the constructor.
        this.disposables.clear();
    }
}
