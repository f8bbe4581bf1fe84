/*
 * Loads the ranking tabs for the reader's site. loadTabs first publishes a LOADING Resource on
 * tabSubject, then builds a request with the cache store's site id and passes the result through
 * three mapping stages. The result is handed to RankingFunction in mode 2, and the subscription
 * goes into disposables, which d() clears. The constructor starts the first load, and later
 * retries call loadTabs again.
 */
package net.lorrefen.freenovel.app.ranking;

import androidx.lifecycle.t1_2;

import app.dispatch.DispatchingConsumer;
import app.dispatch.ErrorHandler;
import app.repository.FunctionAdapter;
import app.repository.ModelMapper3;
import app.repository.ReaderRepository;

import io.reactivex.Flowable;
import io.reactivex.internal.operators.flowable.j0_2;
import io.reactivex.internal.operators.flowable.p_2;

import java.util.ArrayList;

import net.lorrefen.freenovel.app.main.MainActionMapper;

import resource.LoadingState2;
import resource.Resource;

import scheduling.IoScheduler;

import lj.BookApi;

public final class RankingViewModel extends t1_2 {
    public final ArrayList<Object> tabs = new ArrayList<>();
    public final io.reactivex.disposables.CompositeDisposable disposables;
    public final ReaderRepository repository;
    /**
     * A BehaviorSubject replays the latest state, so an observer that attaches after loading began
     * still sees LOADING or the latest result.
     */
    public final io.reactivex.subjects.BehaviorSubject tabSubject = io.reactivex.subjects.BehaviorSubject.create();
    public final io.reactivex.subjects.PublishSubject errorSubject = io.reactivex.subjects.PublishSubject.create();
    public int page = 1;

    @Override
    public final void d() {
        this.disposables.clear();
    }

    public RankingViewModel(ReaderRepository readerRepository) {
        this.repository = readerRepository;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        // The load starts during construction, so tabSubject already holds LOADING before any
        // observer can subscribe.
        loadTabs();
    }

    public final void loadTabs() {
        // LOADING is sent on the calling thread before the request is built.
        this.tabSubject.onNext(new Resource(LoadingState2.LOADING));
        // The ranking tabs of the reader's section (v1/bookRank2.list), read on the IO scheduler.
        io.reactivex.internal.operators.single.f_2 response = new io.reactivex.internal.operators.single.f_2(
                ((BookApi) this.repository.store.remoteApi.b).getRankingTabs(this.repository.store.cacheStore.getSiteId()),
                new DispatchingConsumer(new ErrorHandler(1), 2), 1);
        Flowable<Object> source = response.toFlowable().subscribeOn(IoScheduler.INSTANCE);
        j0_2 mapped = new j0_2(source, new FunctionAdapter(new ModelMapper3(15), 15), 1);
        j0_2 mapped2 = new j0_2(mapped, new MainActionMapper(17), 1);
        j0_2 mapped3 = new j0_2(mapped2, new MainActionMapper(18), 0);
        RankingFunction taggedFunction = new RankingFunction(this, 2);
        Object consumer = io.reactivex.internal.functions.Functions.emptyConsumer();
        io.reactivex.disposables.Disposable disposable = new p_2(mapped3, taggedFunction, consumer).d();
        // Each call adds one more subscription; earlier ones are not removed here, and d()
        // disposes them all together.
        this.disposables.add(disposable);
    }
}
