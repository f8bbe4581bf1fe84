/*
 * Keeps the reading-history screen's state. On creation it subscribes to a database stream of the
 * current user's history and keeps that subscription so refresh can replace it. Book ids given to
 * addToLibrary, removeFromLibrary and deleteIds are handled through the user repository or a store
 * task on the io scheduler. The same list is then pushed to onChange or eventSubject. Every
 * subscription goes into one CompositeDisposable, which onCleared empties so nothing keeps running
 * after the screen is gone.
 */
package net.lorrefen.freenovel.app.history;

import androidx.lifecycle.ViewModel;

import com.elritix.data.database.AppDatabase;

import group.deny.snsauth.UserStore;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import net.lorrefen.freenovel.app.feedback.submit.ActionDispatcher;
import app.repository.RxFunctionAdapter;
import app.repository.FunctionAdapter;
import app.repository.ModelMapper5;
import app.repository.AppDataStore;
import app.repository.UserDataRepository;
import app.home.more.DatabaseProvider;
import app.repository.StoreTask;

import java.util.HashSet;
import java.util.List;

import io.reactivex.internal.operators.flowable.j0_2;
import io.reactivex.internal.operators.flowable.p_2;

public final class HistoryViewModel extends ViewModel {

    public final UserDataRepository component;

    public final CompositeDisposable disposables;

    /**
     * Latest history subscription, kept apart from the shared container so refresh can drop just
     * this one; loadHistory sets it during construction.
     */
    private Disposable historyDisposable;

    /**
     * A BehaviorSubject hands its latest value to each new subscriber.
     */
    public final io.reactivex.subjects.BehaviorSubject historySubject;

    /**
     * A PublishSubject only reaches subscribers present at the moment of emission, so a late
     * subscriber misses earlier delete events.
     */
    public final io.reactivex.subjects.PublishSubject eventSubject;

    public HistoryViewModel(UserDataRepository component) {
        this.component = component;
        this.disposables = new CompositeDisposable();
        this.historySubject = io.reactivex.subjects.BehaviorSubject.create();
        this.eventSubject = io.reactivex.subjects.PublishSubject.create();
        // onChange, declared lower down, is already set here because field initializers run before
        // the constructor body.
        loadHistory();
    }

    @Override
    public final void onCleared() {
        // clear disposes every tracked subscription, including the history stream and any
        // unfinished library or delete task, so their callbacks no longer fire.
        disposables.clear();
    }

    public final void loadHistory() {
        AppDataStore session = this.component.store;
        UserStore bindingHelper = session.database;
        // The read below casts the store target to DatabaseProvider and its wrapped value to
        // AppDatabase; any other type throws ClassCastException, which on first load escapes the
        // constructor.
        int userId = session.getUserId();
        // Reads the first 50 history records of the current user.
        io.reactivex.Flowable<Object> database = ((AppDatabase) ((DatabaseProvider) bindingHelper.getTarget()).wrapped).getLibraryDao().observeBook(userId, 50);
        // Subscribed at once; the result is stored both in disposables, so onCleared stops it, and
        // in historyDisposable, so refresh can drop it.
        Disposable subscription = new p_2(
                new j0_2(database, new FunctionAdapter(new ModelMapper5(15), 25), 1), new RxFunctionAdapter(new ActionDispatcher(this, 3),
                11), io.reactivex.internal.functions.Functions.emptyConsumer()).d();
        disposables.add(subscription);
        historyDisposable = subscription;
    }

    /** Loads the history again. */
    public final void refresh() {
        if (historyDisposable != null) {
            // CompositeDisposable.remove also disposes the old stream, so only one history
            // subscription stays live after a refresh; the null check lets a first call through.
            disposables.remove(historyDisposable);
        }
        loadHistory();
    }

    /** Emits the ids whose library membership changed, once the change is stored. */
    public final io.reactivex.subjects.PublishSubject onChange = io.reactivex.subjects.PublishSubject.create();

    /** Puts the given books into the user's library off the main thread, then tells onChange. */
    public final void addToLibrary(List<Integer> ids) {
        // The loop runs on an io thread, and onChange gets the whole list once, on that thread,
        // after every id is done; if an update throws, the loop stops and onChange is not told,
        // and an empty list still emits.
        disposables.add(io.reactivex.Completable.fromAction(() -> {
                    for (Integer id : ids) {
                        component.updateBookshelf(id);
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(() -> onChange.onNext(ids)));
    }

    /** Takes the given books out of the user's library off the main thread, then tells onChange. */
    public final void removeFromLibrary(List<Integer> ids) {
        // Same flow as addToLibrary, with removeFromShelf called for each id.
        disposables.add(io.reactivex.Completable.fromAction(() -> {
                    for (Integer id : ids) {
                        component.removeFromShelf(id);
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(() -> onChange.onNext(ids)));
    }

    /** Removes the given books from the user's history off the main thread, then tells eventSubject. */
    public final void deleteIds(List<Integer> ids) {
        // The ids are copied into a HashSet, so duplicates reach StoreTask once, and the task runs
        // to its end inside the io-thread action; eventSubject then gets the original list, for
        // example [4, 4, 9] runs with {4, 9} and emits [4, 4, 9].
        disposables.add(io.reactivex.Completable.fromAction(() -> new StoreTask(2, new HashSet<>(ids), this).run())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(() -> eventSubject.onNext(ids)));
    }
}
