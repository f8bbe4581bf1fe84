/*
 * Loads the reward ranking of fans for one book and publishes it through fansSubject, a
 * BehaviorSubject, so a screen that subscribes late still gets the last result. The constructor
 * starts the first load at once, and loadTopFans can be called again later, for example from the
 * retry click. Each load's subscription is kept in a CompositeDisposable that d() clears.
 */
package net.lorrefen.freenovel.app.bookdetail.topfans;

import androidx.lifecycle.t1_2;

import com.elritix.data.network.model.FanRanksListModel;

import lj.BookApi;

import app.repository.FunctionAdapter;
import app.repository.ModelMapper5;
import app.repository.UserDataRepository;

import io.reactivex.Single;

import net.lorrefen.freenovel.app.bookdetail.BookDetailDispatcher;

public final class TopFansViewModel extends t1_2 {
    /**
     * Holds the bookId passed to the constructor, and every ranking request uses it.
     */
    public final int topId;
    public final io.reactivex.disposables.CompositeDisposable disposables;
    public final UserDataRepository repository;
    public final io.reactivex.subjects.BehaviorSubject fansSubject;

    public TopFansViewModel(int bookId, UserDataRepository userDataRepository) {
        this.topId = bookId;
        this.repository = userDataRepository;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.fansSubject = io.reactivex.subjects.BehaviorSubject.create();
        loadTopFans();
    }

    @Override
    public final void d() {
        this.disposables.clear();
    }

    public final void loadTopFans() {
        // The result of the remote call is passed through a FunctionAdapter over ModelMapper5 of
        // kind 3 before the handlers see it.
        Single<FanRanksListModel> call = ((BookApi) repository.store.remoteApi.b).getRewardRanking(this.topId, 20);
        ModelMapper5 mapper = new ModelMapper5(3);
        FunctionAdapter functionAdapter = new FunctionAdapter(mapper, 7);
        io.reactivex.internal.operators.single.f_2 callObs = new io.reactivex.internal.operators.single.f_2(call, functionAdapter, 2);

        // The action-0 handler is attached first and the action-1 handler on top of it, so
        // outcomes end up in fansSubject as success, loading or error resources.
        TopFansResultHandler successHandler = new TopFansResultHandler(this, 0);
        BookDetailDispatcher dispatcher = new BookDetailDispatcher(successHandler, 25);
        io.reactivex.internal.operators.single.e_2 successObs = new io.reactivex.internal.operators.single.e_2(callObs, dispatcher, 1);

        TopFansResultHandler errorHandler = new TopFansResultHandler(this, 1);
        BookDetailDispatcher errorDispatcher = new BookDetailDispatcher(errorHandler, 26);
        io.reactivex.internal.operators.single.e_2 errorObs = new io.reactivex.internal.operators.single.e_2(successObs, errorDispatcher, 0);

        // Each call adds one more disposable. d() disposes all of them, and the composite stays
        // open for later loads.
        io.reactivex.disposables.Disposable disposable = errorObs.f();
        disposables.add(disposable);
    }


}
