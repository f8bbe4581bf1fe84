/*
 * Pages through the user's own feedback list, 15 entries per request. The constructor loads offset
 * 0, and later pages come from calling loadFeeds with another offset. Each call builds a request
 * from BookApi.getMyFeedbackList and passes it through stages built with ModelMapper4,
 * DispatchingConsumer, ErrorConsumer and ReplyCallbacks. It then delivers the result to an
 * ActionDispatcher that holds this view model. Every call's subscription joins disposables, which
 * onCleared disposes.
 */
package net.lorrefen.freenovel.app.feedback.user;

import androidx.lifecycle.ViewModel;

import lj.BookApi;

import com.elritix.data.network.model.UserFeedModel;

import app.dispatch.DispatchingConsumer;
import app.dispatch.ErrorHandler;
import app.dispatch.ResponseWrapper;

import io.reactivex.internal.operators.single.f_2;
import io.reactivex.internal.operators.single.k;

import java.util.List;

import kotlin.Lazy;

import net.lorrefen.freenovel.app.bookdetail.ErrorConsumer;
import net.lorrefen.freenovel.app.feedback.detail.reply.ReplyCallbacks;
import net.lorrefen.freenovel.app.feedback.submit.ActionDispatcher;

import io.reactivex.Single;

import app.repository.ModelMapper4;
import app.repository.UserRepository;

public final class UserFeedViewModel extends ViewModel {
    public final io.reactivex.disposables.CompositeDisposable disposables;
    public final UserRepository repository;
    public final io.reactivex.subjects.BehaviorSubject subject;

    public UserFeedViewModel(UserRepository userRepository) {
        this.repository = userRepository;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.subject = io.reactivex.subjects.BehaviorSubject.create();
        loadFeeds(0);
    }

    @Override
    public final void onCleared() {
        this.disposables.clear();
    }

    /**
     * offset goes to the API unchanged beside the fixed count 15; the constructor's call passes 0.
     */
    public final void loadFeeds(int offset) {
        Single<List<UserFeedModel>> request = ((BookApi) this.repository.store.remoteApi.b).getMyFeedbackList(offset, 15);
        ModelMapper4 mapperFunction = new ModelMapper4(25);
        f_2 mapped = new f_2(request, mapperFunction, 2);
        kotlin.Lazy<Object> errorHandler = ErrorHandler.moshi;
        ResponseWrapper responseWrapper = new ResponseWrapper(1);
        DispatchingConsumer dispatchingConsumer = new DispatchingConsumer(responseWrapper, 2);
        f_2 dispatched = new f_2(mapped, dispatchingConsumer, 1);
        ErrorConsumer resultMappers = new ErrorConsumer(16);
        f_2 converted = new f_2(dispatched, resultMappers, 2);
        ReplyCallbacks fallbackValues = new ReplyCallbacks(2);
        k withFallback = new k(converted, fallbackValues, null);
        ActionDispatcher actionDispatcher = new ActionDispatcher(this, 2);
        // An earlier call's subscription is not cancelled here; each one stays in disposables
        // until onCleared.
        io.reactivex.disposables.Disposable disposable = new io.reactivex.internal.operators.single.e_2(withFallback, actionDispatcher, 1).f();
        this.disposables.add(disposable);
    }
}
