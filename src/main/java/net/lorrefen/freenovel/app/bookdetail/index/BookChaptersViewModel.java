/*
 * Keeps the state behind a book's chapter list: once constructed, the view model holds live
 * subscriptions to user events, to a cached chapter-id signal for this book, to a chapter count
 * request, to the reader's subscription lookup and to retry requests. Each pipeline hands its
 * values to an IndexEventHandler with its own action number, wrapped in a BookDetailDispatcher,
 * and those handlers work against the subjects kept here. Every subscription lands in one
 * CompositeDisposable, so d() ends them together. The count subscription is also kept on its own
 * so that it can be swapped out.
 */
package net.lorrefen.freenovel.app.bookdetail.index;

import androidx.lifecycle.ViewModelProvider;
import app.discount.ArgumentViewModelFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.t1_2;

import app.repository.UserDataRepository;
import app.repository.UserRepository;
import app.repository.UiTaskAction;
import app.repository.ChapterCountRequest;
import config.AppConfig;
import app.dispatch.CacheSignals;
import scheduling.IoScheduler;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.flowable.a0_2;
import io.reactivex.internal.operators.flowable.j0_2;
import io.reactivex.internal.operators.flowable.p_2;
import io.reactivex.internal.operators.flowable.t0_2;
import io.reactivex.internal.operators.observable.j;
import io.reactivex.internal.operators.observable.n_2;
import io.reactivex.internal.subscribers.LambdaSubscriber;

import java.util.LinkedHashSet;

import kotlin.collections.EmptySet;

import net.lorrefen.freenovel.app.bookdetail.BookDetailDispatcher;
import net.lorrefen.freenovel.app.bookdetail.ErrorConsumer;

public final class BookChaptersViewModel extends t1_2 {
    public final int bookId;
    public final io.reactivex.disposables.CompositeDisposable disposables;
    public final UserDataRepository repository;
    /**
     * The BehaviorSubjects replay their latest value to each new observer, while dataSubject and
     * retrySubject, as PublishSubjects, pass on only values sent after an observer joins.
     */
    public final io.reactivex.subjects.BehaviorSubject chaptersSubject;
    public final io.reactivex.subjects.BehaviorSubject stateSubject;
    public final io.reactivex.subjects.PublishSubject dataSubject;
    public final io.reactivex.subjects.BehaviorSubject errorSubject;
    public final io.reactivex.subjects.PublishSubject retrySubject;
    /**
     * Keeps insertion order and holds no duplicates, so adding an id that is already present
     * changes nothing.
     */
    public final LinkedHashSet selectedIds;
    /**
     * Set only by the count block in the constructor; a new instance starts with null here.
     */
    public LambdaSubscriber subscription;

    public BookChaptersViewModel(int bookId, UserRepository userRepository, UserDataRepository repository) {
        this.repository = repository;
        this.bookId = bookId;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.chaptersSubject = io.reactivex.subjects.BehaviorSubject.create();
        this.stateSubject = io.reactivex.subjects.BehaviorSubject.create();
        this.dataSubject = io.reactivex.subjects.PublishSubject.create();
        this.errorSubject = io.reactivex.subjects.BehaviorSubject.create();
        this.retrySubject = io.reactivex.subjects.PublishSubject.create();
        this.selectedIds = new LinkedHashSet();
        {
            // User events pass through two handler stages, action 5 and then action 6. The second
            // stage is built on the first, and only that outer stage is subscribed and kept.
            n_2 eventFlow = AppConfig.observeUser();
            IndexEventHandler indexEventHandler = new IndexEventHandler(this, 5);
            BookDetailDispatcher dispatcher = new BookDetailDispatcher(indexEventHandler, 20);
            j events = new j(eventFlow, dispatcher, 0);
            IndexEventHandler indexEventHandler2 = new IndexEventHandler(this, 6);
            BookDetailDispatcher dispatcher2 = new BookDetailDispatcher(indexEventHandler2, 21);
            j handled = new j(events, dispatcher2, 0);
            disposables.add(handled.b());
        }
        {
            // Watches the cache signal keyed cached_chapter_ids, giving it a UiTaskAction for this
            // book, and the action-1 handler is attached to it.
            j0_2 taskFlow = CacheSignals.observe("cached_chapter_ids", new UiTaskAction(bookId, 1, repository));
            IndexEventHandler indexEventHandler = new IndexEventHandler(this, 1);
            BookDetailDispatcher dispatcher = new BookDetailDispatcher(indexEventHandler, 13);
            p_2 tracked = new p_2(taskFlow, dispatcher, Functions.emptyConsumer());
            EmptySet select = EmptySet.INSTANCE;
            // EmptySet.INSTANCE is a singleton and is never null, so this check passes. The mapper
            // built from it ignores its input and always yields that same empty set.
            ObjectHelper.requireNonNull(select, "item is null");
            io.reactivex.functions.Function mapper = io.reactivex.internal.functions.Functions.justFunction(select);
            j0_2 mapped = new j0_2(tracked, mapper, 0);
            disposables.add(mapped.d());
        }
        {
            // Replace any earlier chapter count subscription
            io.reactivex.disposables.Disposable sub = subscription;
            // In a freshly built model the field is still null, so nothing is disposed during
            // construction.
            if (sub != null) {
                sub.dispose();
            }
            ChapterCountRequest request = new ChapterCountRequest(repository, bookId, 1);
            // This book's chapter count request is given the IO scheduler, and the action-4
            // handler is attached to it.
            a0_2 countFlow = new a0_2(request, 1);
            int value = io.reactivex.Flowable.bufferSize();
            t0_2 flowOn = countFlow.h(IoScheduler.DEFAULT);
            IndexEventHandler indexEventHandler = new IndexEventHandler(this, 4);
            BookDetailDispatcher dispatcher = new BookDetailDispatcher(indexEventHandler, 19);
            p_2 counted = new p_2(flowOn, dispatcher, Functions.emptyConsumer());
            io.reactivex.disposables.Disposable subscriber = counted.d();
            // The cast assumes the returned disposable is a LambdaSubscriber, and any other type
            // throws ClassCastException. Because it is also in disposables, the count subscription
            // ends when d() clears them.
            this.subscription = (LambdaSubscriber) subscriber;
            disposables.add(subscriber);
        }
        loadSubscription();
        subscribeRetry();

    }

    @Override
    public final void d() {
        // clear() disposes every held subscription but leaves the composite open, so later calls
        // to subscribeRetry or loadSubscription can still add to it.
        this.disposables.clear();
    }

    /**
     * Each call subscribes anew to retrySubject, with the action-0 handler attached first and the
     * action-3 handler on top, and adds one more disposable to the composite.
     */
    public final void subscribeRetry() {
        IndexEventHandler indexEventHandler = new IndexEventHandler(this, 0);
        BookDetailDispatcher retryDispatcher = new BookDetailDispatcher(indexEventHandler, 17);
        io.reactivex.subjects.PublishSubject retrySubj = retrySubject;
        retrySubj.getClass();
        n_2 eventFlow = new n_2(retrySubj, retryDispatcher, 1);

        IndexEventHandler toastHandler = new IndexEventHandler(this, 3);
        BookDetailDispatcher toastDispatcher = new BookDetailDispatcher(toastHandler, 18);
        j handled = new j(eventFlow, toastDispatcher, 0);
        io.reactivex.disposables.Disposable disposable = handled.b();
        disposables.add(disposable);
    }

    public final void loadSubscription() {
        // A user id of zero or less, such as 0 or -1, skips the lookup and adds nothing.
        if (AppConfig.getUserId() <= 0) {
            return;
        }
        // The fetched result reaches the action-2 handler, and the next stage carries an
        // ErrorConsumer of kind 4 through dispatcher 15.
        io.reactivex.Single call = repository.fetchSubscription(bookId);
        IndexEventHandler subHandler = new IndexEventHandler(this, 2);
        BookDetailDispatcher subDispatcher = new BookDetailDispatcher(subHandler, 14);
        io.reactivex.internal.operators.single.e_2 subResult = new io.reactivex.internal.operators.single.e_2(call, subDispatcher, 1);

        ErrorConsumer errorConsumer = new ErrorConsumer(4);
        BookDetailDispatcher errorDispatcher = new BookDetailDispatcher(errorConsumer, 15);
        io.reactivex.internal.operators.single.f_2 subError = new io.reactivex.internal.operators.single.f_2(subResult, errorDispatcher, 2);

        Boolean bool = true;
        io.reactivex.internal.operators.single.k single = new io.reactivex.internal.operators.single.k(subError, null, bool);

        io.reactivex.disposables.Disposable finalDisposable = single.f();
        disposables.add(finalDisposable);
    }

    /** Builds the model for one book, as the app's argument factory does (its kind 3). */
    public static final class Factory implements ViewModelProvider.Factory {
        private final int bookId;

        public Factory(int bookId) {
            this.bookId = bookId;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // A new ArgumentViewModelFactory is built on every call and does the work. Because the
            // cast is unchecked, a product that does not match modelClass shows up as a
            // ClassCastException where the result is used.
            return (T) new ArgumentViewModelFactory(bookId, 3).create(modelClass);
        }
    }
}
