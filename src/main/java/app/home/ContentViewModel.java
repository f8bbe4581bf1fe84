/*
 * Builds two reactive chains as soon as the view model is constructed and keeps their
 * subscriptions in one CompositeDisposable. The first starts from repository.fetchWelfareSign(),
 * passes through several wrapping operators and is subscribed at once, so the fetch begins with
 * construction. The second reacts to items pushed into pageRequests. Both hand this view model to
 * Book handlers. d() releases both subscriptions together.
 */
package app.home;

import androidx.lifecycle.t1_2;

import app.repository.AppConfigRepository;
import app.repository.ReaderRepository;
import app.support.FunctionDispatcher;

import config.AppConfig;

import functions.FunctionAdapter;

import io.reactivex.internal.operators.observable.j;
import io.reactivex.internal.operators.observable.n_2;
import io.reactivex.internal.operators.single.k;
import io.reactivex.subjects.PublishSubject;

public final class ContentViewModel extends t1_2 {
    /**
     * Holds both constructor subscriptions; clearing it in d() disposes them together.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables;
    public final PublishSubject pageRequests;
    public final PublishSubject refreshRequests;
    public final ReaderRepository repository;
    public final AppConfigRepository scheduler;
    /**
     * BehaviorSubject replays its latest value to each new subscriber, so an observer attaching
     * late still sees the last result, error or loading state.
     */
    public final io.reactivex.subjects.BehaviorSubject resultSubject;
    public final io.reactivex.subjects.BehaviorSubject errorSubject;
    public final io.reactivex.subjects.BehaviorSubject loadingSubject;

    public ContentViewModel(ReaderRepository repository) {
        super();
        this.repository = repository;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.pageRequests = PublishSubject.create();
        this.refreshRequests = PublishSubject.create();
        // Taken from the global AppConfig at construction rather than passed in like repository.
        this.scheduler = AppConfig.getAppConfigRepository();
        this.resultSubject = io.reactivex.subjects.BehaviorSubject.create();
        this.errorSubject = io.reactivex.subjects.BehaviorSubject.create();
        this.loadingSubject = io.reactivex.subjects.BehaviorSubject.create();

        // One-shot request chain
        io.reactivex.internal.operators.single.f_2 welfareSign = repository.fetchWelfareSign();
        io.reactivex.internal.operators.single.f_2 mapped = new io.reactivex.internal.operators.single.f_2(welfareSign,
                new SearchResultPagerAdapter(new FunctionDispatcher(22), 3), 2);
        k processed = new k(mapped, new FunctionAdapter(14), null);
        io.reactivex.internal.operators.single.e_2 consumed = new io.reactivex.internal.operators.single.e_2(processed,
                new SearchResultPagerAdapter(new Book(this, 2), 4), 1);
        // The value returned by f() is added to disposables so that d() can release it.
        disposables.add(new io.reactivex.internal.operators.single.e_2(consumed,
                new FunctionAdapter(new io.ktor.http.cio.b_2(3)), 0).f());

        // Chain driven by page requests
        n_2 pageFlowable = new n_2(this.pageRequests,
                new SearchResultPagerAdapter(new Book(this, 0), 1), 1);
        // Subscribed in the constructor, like the one-shot chain, and its returned value is
        // tracked the same way.
        disposables.add(new j(pageFlowable,
                new SearchResultPagerAdapter(new Book(this, 1), 2), 0).b());
    }

    @Override
    public final void d() {
        // clear() disposes every tracked subscription but leaves the container usable, unlike
        // dispose().
        disposables.clear();
    }
}
