/*
 * ViewModel whose constructor builds a pipeline over its events subject. Values pass
 * MissionPredicateMapper(16), are mapped through ReaderRxFunction kind 0, and are then handed to
 * ReaderRxFunction kind 1. The subscription is kept in a CompositeDisposable that d() clears.
 * ReadingTimeRecorder pushes values onto events after a write when its notify flag is set.
 */
package app.reader;

import androidx.lifecycle.t1_2;

import app.callbacks2.TaggedCallback;
import config.AppConfig;
import app.repository.UserDataRepository;
import net.lorrefen.freenovel.app.rewards.mission.MissionPredicateMapper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.operators.observable.j;
import io.reactivex.internal.operators.observable.n_2;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

public final class ReadingTimeViewModel extends t1_2 {

    public final CompositeDisposable disposables;
    public final PublishSubject events;
    public final UserDataRepository repository;
    /**
     * It is a BehaviorSubject, so an observer that subscribes late still receives the most recent
     * value.
     */
    public final BehaviorSubject results;

    public ReadingTimeViewModel() {
        // The repository comes from AppConfig rather than a parameter, and ReadingTimeRecorder
        // reads its store for the user id and database.
        UserDataRepository userDataRepository = AppConfig.userDataRepository();
        this.repository = userDataRepository;
        this.results = BehaviorSubject.create();
        this.disposables = new CompositeDisposable();
        this.events = PublishSubject.create();
        System.out.getClass();
        j filteredEvents = new j(this.events, new TaggedCallback(new MissionPredicateMapper(16), 17), 1);
        n_2 mappedEvents = new n_2(filteredEvents, new TaggedCallback(new ReaderRxFunction(this, 0), 18), 1);
        this.disposables.add(new j(mappedEvents, new TaggedCallback(new ReaderRxFunction(this, 1), 19), 0).b());
    }

    @Override
    public final void d() {
        this.disposables.clear();
    }
}
