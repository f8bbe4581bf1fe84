/*
 * Keeps the exchange screen's reactive state: subjects for the user profile, VIP info, daily
 * rewards and more, plus one CompositeDisposable that owns every subscription started here. The
 * constructor and reload() run the same setup in the same order: they subscribe to AppConfig user
 * updates, request the VIP list and bind the retry stream. Each network request passes through a
 * ModelMapper and a DispatchingConsumer. Its outcome then goes to an ExchangeCallbackAdapter
 * wrapping an ExchangeEventRelay on this view model, built with its own mode number.
 */
package net.lorrefen.freenovel.app.exchange;

import androidx.lifecycle.ViewModel;

import com.elritix.data.network.model.UserVIPInfoDetailModel;

import app.repository.ModelMapper;
import app.repository.RxCallbackAdapter;
import app.repository.UserDataHolder;
import app.repository.UserRepository;
import app.dispatch.DispatchingConsumer;
import app.dispatch.ErrorHandler;
import app.dispatch.ResponseWrapper;

import io.reactivex.internal.operators.observable.j;
import io.reactivex.internal.operators.observable.k0_2;
import io.reactivex.internal.operators.observable.n_2;
import io.reactivex.internal.operators.observable.o_2;

import java.util.concurrent.TimeUnit;

import kotlin.Lazy;

import io.reactivex.subjects.PublishSubject;
import app.model.UserProfile;
import app.model.UserVIPInfoDetail;
import app.model.VipDailyRewards;
import com.elritix.data.network.model.VipDailyRewardsModel;

import lj.BookApi;
import config.AppConfig;

import net.lorrefen.freenovel.app.bookdetail.ErrorConsumer;
import net.lorrefen.freenovel.app.exchange.ExchangeCallbackAdapter;

public final class ExchangeViewModel extends ViewModel {
    /**
     * A BehaviorSubject, so a subscriber that arrives late still gets the most recent profile
     * pushed, if any.
     */
    public final io.reactivex.subjects.BehaviorSubject<UserProfile> balanceSubject;
    public final io.reactivex.subjects.BehaviorSubject clickSubject;
    public final io.reactivex.disposables.CompositeDisposable disposables;
    public final UserDataHolder interactor;
    /**
     * A PublishSubject: only values emitted after subscribing arrive, and nothing is replayed.
     */
    public final io.reactivex.subjects.PublishSubject<UserVIPInfoDetail> loadStateSubject;
    public final UserRepository repository;
    /**
     * Fed by refreshUser(); only the chain built in bindRetry() listens, so values sent after
     * onCleared() are dropped.
     */
    public final io.reactivex.subjects.PublishSubject retrySubject;
    public final PublishSubject<VipDailyRewards> dailyRewardsSubject = PublishSubject.create();
    /**
     * Null until changeSelection() stores a product id.
     */
    public String selectedId;

    public ExchangeViewModel(UserRepository userRepository, UserDataHolder userDataHolder) {
        this.repository = userRepository;
        this.interactor = userDataHolder;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.loadStateSubject = io.reactivex.subjects.PublishSubject.create();
        this.balanceSubject = io.reactivex.subjects.BehaviorSubject.create();
        this.clickSubject = io.reactivex.subjects.BehaviorSubject.create();
        this.retrySubject = io.reactivex.subjects.PublishSubject.create();

        // Same setup as reload() without its clear(), since the composite starts empty.
        n_2 source = AppConfig.userUpdates();
        ExchangeEventRelay callback = new ExchangeEventRelay(this, 3);
        ExchangeCallbackAdapter callbackAdapter = new ExchangeCallbackAdapter(callback, 20);
        j source2 = new j(source, callbackAdapter, 0);
        disposables.add(source2.b());
        loadVipInfo();
        bindRetry();
    }

    @Override
    public final void onCleared() {
        // Ends the user-update, VIP, retry and claim subscriptions together.
        this.disposables.clear();
    }

    public final void bindRetry() {
        io.reactivex.disposables.Disposable subscription;
        ErrorConsumer errorConsumer = new ErrorConsumer(8);
        ExchangeCallbackAdapter filter = new ExchangeCallbackAdapter(errorConsumer, 18);
        j source = new j(this.retrySubject, filter, 1);
        k0_2 source2 = source.f(300L, TimeUnit.MILLISECONDS);
        ExchangeEventRelay callback = new ExchangeEventRelay(this, 0);
        ExchangeCallbackAdapter consumer = new ExchangeCallbackAdapter(callback, 19);
        o_2 source3 = new o_2(source2, consumer);
        subscription = source3.e();
        disposables.add(subscription);
    }

    public final void reload() {
        // clear() disposes every held subscription, including a pending VIP or
        // claimMemberRewards() request, but leaves the composite usable, so the subscriptions
        // added below stay live; after dispose() they would be disposed at once.
        this.disposables.clear();
        n_2 source = AppConfig.userUpdates();
        ExchangeEventRelay callback = new ExchangeEventRelay(this, 3);
        ExchangeCallbackAdapter callbackAdapter = new ExchangeCallbackAdapter(callback, 20);
        j source2 = new j(source, callbackAdapter, 0);
        disposables.add(source2.b());
        loadVipInfo();
        bindRetry();
    }

    /**
     * Each call starts its own request and adds its own subscription; overlapping calls are not
     * merged.
     */
    public final void loadVipInfo() {
        io.reactivex.disposables.Disposable subscription;
        UserDataHolder userDataHolder = interactor;
        io.reactivex.internal.operators.single.j store = userDataHolder.getStore().remoteApi;
        io.reactivex.Single<UserVIPInfoDetailModel> call = ((BookApi) store.b).getVipList("googleplay", "1");
        ModelMapper mapper = new ModelMapper(2);
        RxCallbackAdapter mapperAdapter = new RxCallbackAdapter(mapper, 14);
        io.reactivex.internal.operators.single.f_2 mapped = new io.reactivex.internal.operators.single.f_2(call, mapperAdapter, 2);
        Lazy errorHandler = ErrorHandler.moshi;
        ResponseWrapper responseWrapper = new ResponseWrapper(1);
        DispatchingConsumer dispatchingConsumer = new DispatchingConsumer(responseWrapper, 2);
        io.reactivex.internal.operators.single.f_2 source = new io.reactivex.internal.operators.single.f_2(mapped, dispatchingConsumer, 1);
        // Relay mode 2 receives the VIP list result; mode 3 is used for user updates, 0 for
        // retries and 1 for reward claims.
        ExchangeEventRelay callback = new ExchangeEventRelay(this, 2);
        ExchangeCallbackAdapter consumer = new ExchangeCallbackAdapter(callback, 22);
        subscription = new io.reactivex.internal.operators.single.e_2(source, consumer, 1).f();
        disposables.add(subscription);
    }

    /** A user refresh request; it passes bindRetry's filter and throttle. */
    public final void refreshUser() {
        this.retrySubject.onNext(true);
    }

    /** The tapped VIP product. */
    public final void changeSelection(String id) {
        // Only stores the id; no request is made here.
        this.selectedId = id;
    }

    /** Claims today's member rewards; the result reaches dailyRewardsSubject and clickSubject. */
    public final void claimMemberRewards() {
        io.reactivex.internal.operators.single.j store = interactor.getStore().remoteApi;
        io.reactivex.Single<VipDailyRewardsModel> call = ((BookApi) store.b).pickDailyPremium();
        RxCallbackAdapter mapperAdapter = new RxCallbackAdapter(new ModelMapper(1), 14);
        io.reactivex.internal.operators.single.f_2 mapped = new io.reactivex.internal.operators.single.f_2(call, mapperAdapter, 2);
        DispatchingConsumer dispatchingConsumer = new DispatchingConsumer(new ResponseWrapper(1), 2);
        io.reactivex.internal.operators.single.f_2 source = new io.reactivex.internal.operators.single.f_2(mapped, dispatchingConsumer, 1);
        ExchangeCallbackAdapter consumer = new ExchangeCallbackAdapter(new ExchangeEventRelay(this, 1), 21);
        // Held in disposables, so a reload() or onCleared() before the reply arrives drops its
        // result.
        disposables.add(new io.reactivex.internal.operators.single.e_2(source, consumer, 1).f());
    }
}
