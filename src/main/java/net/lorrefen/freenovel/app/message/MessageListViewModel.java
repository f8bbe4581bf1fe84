/*
 * Loads the user's messages in pages and reports progress and results through a behavior subject.
 * The first page is requested as soon as the view model is built. Each load emits a loading
 * resource, then wraps the API single in a chain of operator stages, each built with its own
 * helper and mode number. The last stage hands the outcome to a dispatcher bound to this view
 * model. Subscriptions go into a composite disposable that d() clears when the view model ends.
 */
package net.lorrefen.freenovel.app.message;

import androidx.lifecycle.t1_2;

import lj.BookApi;

import com.elritix.data.network.model.MessageListModel;

import app.repository.ModelMapper;
import app.repository.RxCallbackAdapter;
import app.repository.TextUtils2;
import app.repository.UserRepository;

import app.dispatch.DispatchingConsumer;
import app.dispatch.ErrorHandler;
import app.dispatch.ResponseWrapper;

import io.reactivex.internal.operators.single.f_2;

import java.util.List;

import kotlin.Lazy;

import net.lorrefen.freenovel.app.feedback.detail.reply.ReplyCallbacks;
import net.lorrefen.freenovel.app.feedback.submit.ActionDispatcher;
import net.lorrefen.freenovel.app.library.LambdaAdapter;
import net.lorrefen.freenovel.app.main.MainActionMapper;

import io.reactivex.Single;

import resource.LoadingState2;
import resource.Resource;

public final class MessageListViewModel extends t1_2 {
    public final UserRepository repository;
    public final io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * A behavior subject replays its latest value, so an observer that subscribes after a load has
     * started still receives the current state.
     */
    public final io.reactivex.subjects.BehaviorSubject loadingSubject;

    public MessageListViewModel(UserRepository userRepository) {
        this.repository = userRepository;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.loadingSubject = io.reactivex.subjects.BehaviorSubject.create();
        // Starts at offset 0 from the constructor, before any screen has subscribed.
        loadMessages(0);
    }

    @Override
    public final void d() {
        // Clearing disposes any request still pending, so its result is no longer delivered to the
        // dispatcher.
        this.disposables.clear();
    }

    public final void loadMessages(int offset) {
        // The loading state goes out before the request is built, so observers see progress first,
        // whatever the outcome.
        Resource loading = new Resource(LoadingState2.INSTANCE);
        this.loadingSubject.onNext(loading);
        // Asks for 15 messages starting at the given offset; with offset 0 this is the first 15.
        Single<List<MessageListModel>> messages = ((BookApi) this.repository.store.remoteApi.b).getMessageList(offset, 15, 1);
        Lazy moshi = ErrorHandler.moshi;
        ResponseWrapper networkResponse = new ResponseWrapper(1);
        DispatchingConsumer dispatchingConsumer = new DispatchingConsumer(networkResponse, 2);
        f_2 singleDoOnEvent = new f_2(messages, dispatchingConsumer, 1);
        ModelMapper modelMapper = new ModelMapper(0);
        RxCallbackAdapter callbackAdapter = new RxCallbackAdapter(modelMapper, 12);
        f_2 singleMap = new f_2(singleDoOnEvent, callbackAdapter, 2);
        MainActionMapper actionMapper = new MainActionMapper(4);
        LambdaAdapter consumer = new LambdaAdapter(actionMapper, 2);
        f_2 singleDoOnError = new f_2(singleMap, consumer, 2);
        ReplyCallbacks replyCallbacks = new ReplyCallbacks(15);
        io.reactivex.internal.operators.single.k singleOnErrorReturn
                = new io.reactivex.internal.operators.single.k(singleDoOnError, replyCallbacks, null);
        ActionDispatcher dispatcher = new ActionDispatcher(this, 4);
        LambdaAdapter consumer2 = new LambdaAdapter(dispatcher, 3);
        // Subscribing here starts the request. The returned disposable is kept so that d() can
        // cancel it.
        io.reactivex.disposables.Disposable subscription = new io.reactivex.internal.operators.single.e_2(singleOnErrorReturn, consumer2, 1).f();
        this.disposables.add(subscription);
    }
}
