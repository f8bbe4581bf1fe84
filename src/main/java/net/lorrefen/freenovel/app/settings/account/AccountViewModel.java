/*
 * Holds the account-binding screen's state as Rx subjects fed by repository calls. Construction
 * starts two subscriptions: a bound-accounts fetch routed through AccountActionHandler kind 0 into
 * boolSubject, and AppConfig's user stream routed through kind 2 into bindSubject. loginSns posts
 * a loading Resource, sends the social credentials through BookApi, routes failures to
 * resultSubject and attaches AccountBindRunnable kind 0, which calls refreshBindState(true). Every
 * subscription is added to one CompositeDisposable, and onCleared clears it.
 */
package net.lorrefen.freenovel.app.settings.account;

import androidx.lifecycle.ViewModel;

import lj.BookApi;

import callbacks.BindStateCallback;

import config.AppConfig;

import app.dispatch.ErrorHandler;
import app.dispatch.ResponseWrapper;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;

import io.reactivex.Single;

import net.lorrefen.freenovel.app.feedback.detail.reply.ReplyCallbacks;
import net.lorrefen.freenovel.app.reader.new_refactor.CallbackWrapper;
import net.lorrefen.freenovel.app.rewards.mission.MissionPredicateMapper;

import app.repository.UserRepository;

import resource.LoadingState2;
import resource.Resource;

public final class AccountViewModel extends ViewModel {

    public final io.reactivex.disposables.CompositeDisposable disposables;

    public final UserRepository repository;

    /**
     * A PublishSubject replays nothing, so loading and error Resources from loginSns reach only
     * subscribers present when they are sent.
     */
    public final io.reactivex.subjects.PublishSubject resultSubject;

    public final io.reactivex.subjects.PublishSubject errorSubject;

    /**
     * Unlike the PublishSubjects, these keep their latest value; boolSubject receives the accounts
     * list of each BindAccount passed to handler kind 0.
     */
    public final io.reactivex.subjects.BehaviorSubject boolSubject;

    public final io.reactivex.subjects.BehaviorSubject bindSubject;

    /**
     * Starts as Kotlin's shared EmptyList, which is read-only, so the field must be replaced with
     * a new list rather than added to.
     */
    public List boundAccounts;

    public AccountViewModel(UserRepository repository) {
        this.repository = repository;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.resultSubject = io.reactivex.subjects.PublishSubject.create();
        this.errorSubject = io.reactivex.subjects.PublishSubject.create();
        this.boolSubject = io.reactivex.subjects.BehaviorSubject.create();
        this.bindSubject = io.reactivex.subjects.BehaviorSubject.create();
        this.boundAccounts = EmptyList.INSTANCE;
        // Loads the bound accounts once at construction; the result reaches boolSubject through
        // handler kind 0, which keeps it for a screen that subscribes after it came.
        io.reactivex.internal.operators.single.f_2 bindAccount = repository.fetchBindAccount();
        this.disposables.add(new io.reactivex.internal.operators.single.e_2(bindAccount,
                new CallbackWrapper(new AccountActionHandler(this, 0), 6), 1).subscribe(io.reactivex.internal.functions.Functions.emptyConsumer(), io.reactivex.internal.functions.Functions.emptyConsumer()));
        io.reactivex.internal.operators.observable.n_2 userChanges = AppConfig.observeUser();
        this.disposables.add(new io.reactivex.internal.operators.observable.j(userChanges,
                new CallbackWrapper(new AccountActionHandler(this, 2), 8), 0).b());
    }

    @Override
    public final void onCleared() {
        // Disposes every request still in flight, including the user stream subscribed at
        // construction.
        this.disposables.clear();
    }

    public final void loginSns(String accessToken, String platform, boolean isIdToken) {
        // Posted before the request is built, so the screen shows loading before the network call
        // starts.
        this.resultSubject.onNext(new Resource(LoadingState2.INSTANCE));
        UserRepository userRepository = this.repository;
        io.reactivex.internal.operators.single.j apiHolder = userRepository.store.remoteApi;
        // Example: platform "facebook" with token T gives {sns_platform=facebook, access_token=T};
        // platform "google" with isIdToken false gives {sns_platform=google, code=T}, and with
        // true gives id_token=T instead.
        Map params = MapsKt.mutableMapOf(new Pair<>("sns_platform", platform));
        // Google sends either an id token or an auth code; other platforms send an access token.
        if ("google".equals(platform)) {
            params.put(isIdToken ? "id_token" : "code", accessToken);
        } else {
            params.put("access_token", accessToken);
        }
        Single<Object> apiWrapper = ((BookApi) apiHolder.b).bindAccount(params);
        io.reactivex.internal.operators.completable.d_2 completable =
                new io.reactivex.internal.operators.completable.d_2(apiWrapper, 2);
        kotlin.Lazy<Object> lazy = ErrorHandler.moshi;
        // Failures become the Completable failing with the resolved error.
        ErrorHandler errorHandler = new ErrorHandler(0);
        io.reactivex.internal.operators.completable.a_2 handled =
                new io.reactivex.internal.operators.completable.a_2(completable, errorHandler, 2);
        io.reactivex.disposables.Disposable subscribe = new io.reactivex.internal.operators.completable.f_2(handled,
                new CallbackWrapper(new AccountActionHandler(this, 1), 7), io.reactivex.internal.functions.Functions.EMPTY_ACTION)
                .d(new AccountBindRunnable(this, 0)).subscribe(io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
        // Adding it here lets onCleared cancel a bind request that has not finished.
        this.disposables.add(subscribe);
    }

    /**
     * Each call starts a fresh fetch and adds one more disposable to the shared container;
     * is_bind_change goes unchanged to BindStateCallback, with loginSns passing true and the
     * unbind path false.
     */
    public final void refreshBindState(boolean is_bind_change) {
        io.reactivex.internal.operators.single.f_2 bindAccount = this.repository.fetchBindAccount();
        io.reactivex.internal.operators.single.f_2 mapped = new io.reactivex.internal.operators.single.f_2(bindAccount,
                new CallbackWrapper(new MissionPredicateMapper(7), 4), 2);
        io.reactivex.internal.operators.single.k observed = new io.reactivex.internal.operators.single.k(mapped,
                new ReplyCallbacks(29), null);
        io.reactivex.disposables.Disposable subscribe = new io.reactivex.internal.operators.single.e_2(observed,
                new CallbackWrapper(new BindStateCallback(is_bind_change, this, 3), 5), 1).f();
        this.disposables.add(subscribe);
    }
}
