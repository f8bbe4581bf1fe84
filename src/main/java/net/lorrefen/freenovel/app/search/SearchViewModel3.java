package net.lorrefen.freenovel.app.search;

import androidx.lifecycle.t1_2;

import androidx.work.impl.model.DbOperation;
import app.dispatch.CacheSignals;
import app.dispatch.ErrorHandler;
import app.home.more.DatabaseProvider;
import app.repository.BookRepository;
import app.repository.BookRepository2;
import app.repository.ModelMapper3;
import com.elritix.data.database.AppDatabase;
import com.unity3d.ads.core.data.datasource.SwitchingProvider;
import io.reactivex.Single;
import io.reactivex.internal.operators.single.f_2;
import io.reactivex.schedulers.Schedulers;
import lj.BookApi;

/**
 * View model holding search subjects; subscriptions added to disposables live until the model is
 * cleared.
 */
public final class SearchViewModel3 extends t1_2 {
    public final BookRepository2 repository;
    public final BookRepository interactor;
    public final io.reactivex.disposables.CompositeDisposable disposables;
    public final io.reactivex.subjects.BehaviorSubject hotKeywordsSubject;
    public final io.reactivex.subjects.BehaviorSubject historyKeywordsSubject;
    public final io.reactivex.subjects.BehaviorSubject resultSubject;

    public SearchViewModel3(BookRepository2 repository, BookRepository interactor) {
        this.repository = repository;
        this.interactor = interactor;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.hotKeywordsSubject = io.reactivex.subjects.BehaviorSubject.create();
        this.historyKeywordsSubject = io.reactivex.subjects.BehaviorSubject.create();
        this.resultSubject = io.reactivex.subjects.BehaviorSubject.create();
    }

    // Disposes all subscriptions when the view model is cleared.
    @Override
    public final void d() {
        this.disposables.clear();
    }

    // misc: loads the hint page's lists into the subjects above through SearchViewModelSubscriber
    // (0 hot words, 1 search history, 2 the hot-search books); the page calls it on each resume.
    public final void refresh() {
        SearchViewModelSubscriber hotWords = new SearchViewModelSubscriber(this, 0);
        SearchViewModelSubscriber history = new SearchViewModelSubscriber(this, 1);
        SearchViewModelSubscriber hotBooks = new SearchViewModelSubscriber(this, 2);
        // The section's cached hot words (fetched again in the background when stale).
        this.disposables.add(CacheSignals.load("hot_words", new SwitchingProvider(this.repository, 12))
                .firstElement().subscribeOn(Schedulers.io()).subscribe(hotWords::invoke, error -> { }));
        // The newest ten keywords of the search_history table.
        AppDatabase database = (AppDatabase) ((DatabaseProvider) this.repository.store.database.getTarget()).wrapped;
        this.disposables.add(Single.fromCallable(() -> androidx.room.util.DBUtil.performBlocking(database, true, false, new DbOperation(10, 13)))
                .subscribeOn(Schedulers.io()).subscribe(history::invoke, error -> { }));
        // The section's hot-search books, mapped to a SearchHotBook.
        Single<?> request = ((BookApi) this.repository.store.remoteApi.b).getHotSearchBooks(this.repository.store.cacheStore.sectionId());
        this.disposables.add(new f_2(new f_2(request, new ErrorHandler(1), 1), new ModelMapper3(22), 2)
                .subscribeOn(Schedulers.io()).subscribe(hotBooks::invoke, error -> { }));
    }
}
