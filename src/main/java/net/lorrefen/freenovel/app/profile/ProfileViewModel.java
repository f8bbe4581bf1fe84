/*
 * Holds the profile screen's subjects and sets up its reactive streams. The constructor connects
 * four sources, each paired with a ProfileActionFunction of its own mode inside a TaggedFunction:
 * app config user updates use mode 3, errorSubject mode 4, tabSubject mode 0, and the repository's
 * observeUser stream mode 2. Each resulting subscription goes into one CompositeDisposable, which
 * d() clears. The subjects are public, and other classes such as ProfileEmitRunnable feed values
 * into them.
 */
package net.lorrefen.freenovel.app.profile;

import androidx.lifecycle.t1_2;

import app.data.dao.Consumer;
import app.repository.AccountAuthService;
import app.repository.UserRepository;

import config.AppConfig;

import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import net.lorrefen.freenovel.app.payment.dialog.TaggedFunction;

public final class ProfileViewModel extends t1_2 {
    /**
     * Holds the four constructor subscriptions. A clear() disposes them all, and the container can
     * still be reused afterwards.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables;
    public final UserRepository repository;
    /**
     * BehaviorSubjects replay their latest value to each new subscriber, so click, refresh and
     * error state is still there for a late observer.
     */
    public final io.reactivex.subjects.BehaviorSubject clickSubject = io.reactivex.subjects.BehaviorSubject.create();
    /**
     * PublishSubjects deliver only values sent after a subscriber attaches, so earlier tab, load
     * and event signals are not replayed.
     */
    public final io.reactivex.subjects.PublishSubject tabSubject = io.reactivex.subjects.PublishSubject.create();
    /**
     * ProfileEmitRunnable in mode 0 pushes ProfileRefreshEvent.INSTANCE here.
     */
    public final io.reactivex.subjects.PublishSubject loadSubject = io.reactivex.subjects.PublishSubject.create();
    public final io.reactivex.subjects.BehaviorSubject refreshSubject = io.reactivex.subjects.BehaviorSubject.create();
    public final io.reactivex.subjects.BehaviorSubject errorSubject = io.reactivex.subjects.BehaviorSubject.create();
    /**
     * ProfileEmitRunnable's default mode pushes a new Object here on each run.
     */
    public final io.reactivex.subjects.PublishSubject eventSubject = io.reactivex.subjects.PublishSubject.create();

    public ProfileViewModel(UserRepository userRepository, AccountAuthService accountAuthService) {
        this.repository = userRepository;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        // Leftover of an inlined subject constructor; the objects created here are discarded.
        ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
        ((ReadWriteLock) lock).readLock();
        ((ReadWriteLock) lock).writeLock();
        new AtomicReference<>(io.reactivex.subjects.c_2.EMPTY);
        new AtomicReference<>();
        new AtomicReference<>();
        io.reactivex.internal.operators.observable.n_2 configObservable = AppConfig.userUpdates();
        TaggedFunction taggedFunction = new TaggedFunction(new ProfileActionFunction(this, 3), 15);
        this.disposables.add(new io.reactivex.internal.operators.observable.j(configObservable, taggedFunction, 0).b());
        // errorSubject and tabSubject are connected inside the constructor, so values pushed to
        // them later reach their ProfileActionFunction.
        this.disposables.add(new io.reactivex.internal.operators.observable.o_2(errorSubject, new TaggedFunction(new ProfileActionFunction(this, 4), 16)).e());
        this.disposables.add(new io.reactivex.internal.operators.observable.o_2(tabSubject, new TaggedFunction(new ProfileActionFunction(this, 0), 13)).e());
        Object consumer = io.reactivex.internal.functions.Functions.emptyConsumer();
        // The user stream is connected last, and its subscription also goes into disposables so
        // d() can stop it.
        this.disposables.add(new io.reactivex.internal.operators.flowable.p_2(userRepository.observeUser(), new TaggedFunction(new ProfileActionFunction(this, 2), 14), consumer).d());
    }

    @Override
    public final void d() {
        // Only the subscriptions are disposed here; the subjects themselves are never completed.
        this.disposables.clear();
    }
}
