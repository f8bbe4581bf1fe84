/*
 * Holds a gift category's view state in two BehaviorSubjects: resultSubject is fed by a
 * subscription to AppConfig.userUpdates made once in the constructor, and errorSubject is fed by
 * failures from fetchPage. fetchPage calls rewardBook for categoryId and a page, then passes the
 * result through DispatchingConsumer, SwitchRunnable and GiftSentAction. Every subscription goes
 * into one CompositeDisposable that d() clears.
 */
package app.gift;

import androidx.lifecycle.t1_2;

import lj.BookApi;
import config.AppConfig;
import app.dispatch.DispatchingConsumer;
import app.dispatch.ErrorHandler;
import app.dispatch.ResponseWrapper;
import app.dispatch.SwitchRunnable;
import app.repository.GiftSentAction;
import app.repository.UserDataRepository;
import app.repository.UserRepository;

import io.reactivex.internal.operators.observable.j;
import io.reactivex.internal.operators.observable.n_2;

import kotlin.collections.EmptyList;

import io.reactivex.Single;

public final class GiftViewModel extends t1_2 {

    public final int categoryId;

    public final UserDataRepository repository;

    /**
     * A BehaviorSubject replays its latest value, so a subscriber that attaches after a failure
     * still sees the most recent error.
     */
    public final io.reactivex.subjects.BehaviorSubject errorSubject;

    public final io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * Also a BehaviorSubject: a late subscriber gets the last published profile at once.
     */
    public final io.reactivex.subjects.BehaviorSubject resultSubject;

    public Object items;

    public GiftViewModel(int categoryId, UserRepository repository, UserDataRepository repository2) {
        super();

        this.categoryId = categoryId;
        this.repository = repository2;

        this.errorSubject = io.reactivex.subjects.BehaviorSubject.create();
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.resultSubject = io.reactivex.subjects.BehaviorSubject.create();

        // Starts as Kotlin's shared empty list, so it is non-null from construction.
        this.items = EmptyList.INSTANCE;

        n_2 balances = AppConfig.userUpdates();

        io.reactivex.disposables.CompositeDisposable disposables = this.disposables;
        GiftViewModel owner = this;
        // Handler id 0 casts its argument to UserProfile and pushes it into resultSubject; any
        // other id would route values to errorSubject instead.
        SubscriptionHandler handler = new SubscriptionHandler(owner, 0);
        GiftActionDispatcher consumer = new GiftActionDispatcher(handler, 2);
        // The subscription is kept in disposables so that d() can end it.
        disposables.add(new j(balances, consumer, 0).b());
    }

    @Override
    public final void d() {
        // clear() disposes every subscription but leaves the container usable, so fetchPage can
        // still add new ones afterwards.
        this.disposables.clear();
    }

    public final void fetchPage(int page) {
        UserDataRepository repository = this.repository;
        BookApi api = ((BookApi) repository.store.remoteApi.b);
        int id = this.categoryId;
        Single<Object> call = api.rewardBook(id, page);
        io.reactivex.internal.operators.completable.d_2 source = new io.reactivex.internal.operators.completable.d_2(call, 2);
        kotlin.Lazy lazy = ErrorHandler.moshi;
        ResponseWrapper wrapper = new ResponseWrapper(0);
        DispatchingConsumer responseConsumer = new DispatchingConsumer(wrapper, 1);
        io.reactivex.internal.operators.completable.f_2 chain = new io.reactivex.internal.operators.completable.a_2(source, responseConsumer, 2)
                .d(new SwitchRunnable(repository, 4))
                .d(new GiftSentAction(page, 4, this));
        // Handler id 1 takes the default branch and turns any Throwable into a Resource wrapping
        // an ApiError on errorSubject.
        SubscriptionHandler handler = new SubscriptionHandler(this, 1);
        GiftActionDispatcher errorConsumer = new GiftActionDispatcher(handler, 3);
        // Completion does nothing here, so a successful call publishes nothing through this
        // subscription.
        io.reactivex.functions.Action completeAction = io.reactivex.internal.functions.Functions.EMPTY_ACTION;
        io.reactivex.disposables.Disposable subscription = new io.reactivex.internal.operators.completable.f_2(chain, errorConsumer, completeAction).e();
        // Each call adds a new subscription without disposing earlier ones, so overlapping page
        // requests can all finish.
        disposables.add(subscription);
    }
}
