/*
 * Loads one feedback thread for the feedId given at construction, and the constructor starts that
 * load at once. loadFeedDetail takes the request from BookApi.getFeedback and wraps it in stages
 * built with ModelMapper4, DispatchingConsumer, FeaturedDispatcher and ErrorFallback. It then
 * hands the result to a FeaturedDispatcher around a ViewStateRelay that holds this view model. The
 * subscription stays in disposables until onCleared disposes it, so a reply arriving after the
 * screen is gone is dropped.
 */
package net.lorrefen.freenovel.app.feedback.detail;

import androidx.lifecycle.ViewModel;

import lj.BookApi;

import app.home.more.ViewStateRelay;

import com.elritix.data.network.model.FeedDetailModel;

import app.dispatch.DispatchingConsumer;
import app.dispatch.ErrorHandler;
import app.dispatch.ResponseWrapper;

import fallback.ErrorFallback;

import io.reactivex.internal.operators.single.f_2;
import io.reactivex.internal.operators.single.k;

import java.util.List;

import kotlin.Lazy;

import net.lorrefen.freenovel.app.bookdetail.ErrorConsumer;
import net.lorrefen.freenovel.app.featured.FeaturedDispatcher;

import io.reactivex.Single;

import app.repository.ModelMapper4;
import app.repository.UserRepository;

public final class FeedDetailViewModel extends ViewModel {
    public final io.reactivex.disposables.CompositeDisposable disposables;
    public final int feedId;
    public final UserRepository repository;
    public final io.reactivex.subjects.BehaviorSubject subject;

    public FeedDetailViewModel(UserRepository userRepository, int feedId) {
        this.repository = userRepository;
        this.feedId = feedId;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.subject = io.reactivex.subjects.BehaviorSubject.create();
        // Runs last, so the repository, feedId and disposables that loadFeedDetail reads are
        // already set.
        loadFeedDetail();
    }

    @Override
    public final void onCleared() {
        this.disposables.clear();
    }

    public final void loadFeedDetail() {
        // Each later stage is built on the one before it, so reordering these lines changes the
        // chain.
        Single<List<FeedDetailModel>> request = ((BookApi) this.repository.store.remoteApi.b).getFeedback(this.feedId);
        ModelMapper4 mapperFunction = new ModelMapper4(26);
        f_2 mapped = new f_2(request, mapperFunction, 2);
        kotlin.Lazy<Object> errorHandler = ErrorHandler.moshi;
        ResponseWrapper responseWrapper = new ResponseWrapper(1);
        DispatchingConsumer dispatchingConsumer = new DispatchingConsumer(responseWrapper, 2);
        f_2 dispatched = new f_2(mapped, dispatchingConsumer, 1);
        ErrorConsumer resultMappers = new ErrorConsumer(11);
        FeaturedDispatcher resultFunction = new FeaturedDispatcher(resultMappers, 14);
        f_2 converted = new f_2(dispatched, resultFunction, 2);
        ErrorFallback fallbackValues = new ErrorFallback(29);
        k withFallback = new k(converted, fallbackValues, null);
        ViewStateRelay resultCallbacks = new ViewStateRelay(this, 28);
        FeaturedDispatcher resultConsumer = new FeaturedDispatcher(resultCallbacks, 15);
        // The Disposable from this chain goes into disposables, so onCleared can stop a request
        // still running when the view model is cleared.
        io.reactivex.disposables.Disposable disposable = new io.reactivex.internal.operators.single.e_2(withFallback, resultConsumer, 1).f();
        this.disposables.add(disposable);
    }
}
