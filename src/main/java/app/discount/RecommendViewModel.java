/*
 * View model that loads discounted books of one recommend type from the store API, 10 per page.
 * Construction sets page to 0 and starts the first load right away. Later loads come from callers
 * setting page and calling loadPage. Each request's subscription goes into disposables, so
 * onCleared disposes any request still running.
 */
package app.discount;

import androidx.lifecycle.ViewModel;

import lj.BookApi;
import app.callback.TaskCallback;
import app.dispatch.DispatchFunction;
import app.dispatch.DispatchingConsumer;
import app.dispatch.ErrorHandler;
import app.repository.FunctionAdapter;
import app.repository.ModelMapper4;
import repository.BookStoreRepository;

import com.google.firebase.crashlytics.internal.common.v_2;
import com.elritix.data.network.model.StoreRecommendModel;


public final class RecommendViewModel extends ViewModel {

    public final int type;
    /**
     * Page index sent with each request and read each time loadPage builds one;
     * LoadMoreRefreshListener sets it to 0 before a refresh.
     */
    public int page;
    public final io.reactivex.subjects.BehaviorSubject results;
    public final io.reactivex.disposables.CompositeDisposable disposables;


    public final BookStoreRepository repository;

    public RecommendViewModel(BookStoreRepository repository, int recommendBooksType) {
        this.repository = repository;
        this.type = recommendBooksType;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.results = io.reactivex.subjects.BehaviorSubject.create();
        this.page = 0;
        // The first page is requested as soon as the view model is constructed, before any screen
        // calls loadPage.
        loadPage();
    }

    @Override
    public final void onCleared() {
        this.disposables.clear();
    }

    public final void loadPage() {
        // Requests the view model's type with a page size of 10 at the current page; each call
        // builds a new request chain from this Single.
        io.reactivex.Single<StoreRecommendModel> singleResult = ((BookApi) this.repository.getStore().remoteApi.b).getDiscountBooks(this.type, 10, page);
        kotlin.Lazy<Object> moshi = ErrorHandler.moshi;

        DispatchingConsumer requestHandler = new DispatchingConsumer(new ErrorHandler(1), 2);
        io.reactivex.internal.operators.single.f_2 startedCall = new io.reactivex.internal.operators.single.f_2(singleResult, requestHandler, 1);
        ModelMapper4 responseAdapter = new ModelMapper4(12);
        FunctionAdapter mappedResponseCall = new FunctionAdapter(responseAdapter, 12);
        io.reactivex.internal.operators.single.f_2 mappedCall = new io.reactivex.internal.operators.single.f_2(startedCall, mappedResponseCall, 2);
        com.moloco.sdk.internal.publisher.d_2 startActivityDelegate = new com.moloco.sdk.internal.publisher.d_2(25);
        v_2 startActivityWrapper = new v_2(startActivityDelegate, 21);
        io.reactivex.internal.operators.single.f_2 activityStartedSingle = new io.reactivex.internal.operators.single.f_2(mappedCall, startActivityWrapper, 2);
        TaskCallback loginStatusCall = new TaskCallback(18);
        io.reactivex.internal.operators.single.k loggedInSingle = new io.reactivex.internal.operators.single.k(activityStartedSingle, loginStatusCall, null);
        // This is the only stage in the chain built with a reference to this view model.
        DispatchFunction errorMapper = new DispatchFunction(this, 27);
        v_2 errorMapperWrapper = new v_2(errorMapper, 22);
        io.reactivex.internal.operators.single.e_2 errorMappedSingle = new io.reactivex.internal.operators.single.e_2(loggedInSingle, errorMapperWrapper, 1);
        // Subscribing starts the request. Calling loadPage again before an earlier request ends
        // runs both, because nothing here cancels the earlier subscription.
        io.reactivex.disposables.Disposable disposable = errorMappedSingle.subscribe();
        this.disposables.add(disposable);
    }
}
