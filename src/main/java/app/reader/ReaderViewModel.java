/*
 * ViewModel that wires two reactive pipelines in its constructor and keeps both subscriptions in a
 * CompositeDisposable that d() clears. The first subscribes to AppConfig.userUpdates() and hands
 * each change to ObserverAction kind 0. The second takes values pushed on events, passes them
 * through MissionPredicateMapper(13) and the time operator, and hands them to ObserverAction kind
 * 1.
 */
package app.reader;

import androidx.lifecycle.t1_2;
import androidx.lifecycle.w0_2;

import app.callbacks2.TaggedCallback;
import config.AppConfig;
import app.repository.UserRepository;
import net.lorrefen.freenovel.app.rewards.mission.MissionPredicateMapper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.observable.j;
import io.reactivex.internal.operators.observable.k0_2;
import io.reactivex.internal.operators.observable.n_2;
import io.reactivex.internal.operators.observable.o_2;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

public final class ReaderViewModel extends t1_2 {
    public LambdaObserver subscription;
    public Boolean flag;
    public final w0_2 state;
    public Integer count;
    public final CompositeDisposable disposables;
    /**
     * It is subscribed in the constructor, so any value pushed afterwards reaches the pipeline. As
     * a PublishSubject it replays nothing.
     */
    public final PublishSubject events;
    public final UserRepository repository;
    /**
     * It is a PublishSubject, so observers see only results emitted after they subscribe.
     */
    public final PublishSubject results;

    public ReaderViewModel(UserRepository userRepository) {
        this.repository = userRepository;
        this.disposables = new CompositeDisposable();
        this.state = new w0_2();
        this.events = PublishSubject.create();
        this.results = PublishSubject.create();
        n_2 changes = AppConfig.userUpdates();
        // Updates flow as soon as the ViewModel exists, because the subscription is made here
        // rather than on demand.
        this.disposables.add(new j(changes, new TaggedCallback(new ObserverAction(this, 0), 4), 0).b());
        // Events are filtered and spaced out by 300 ms before they are handled.
        k0_2 delayedEvents = new j(this.events, new TaggedCallback(new MissionPredicateMapper(13), 5), 1).f(300L, TimeUnit.MILLISECONDS);
        this.disposables.add(new o_2(delayedEvents, new TaggedCallback(new ObserverAction(this, 1), 6)).e());
    }

    @Override
    public final void d() {
        this.disposables.clear();
    }
}
