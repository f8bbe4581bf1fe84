/*
 * Drives the book detail screen for one bookId through RxJava subjects that the view subscribes
 * to. The constructor creates every subject, runs loadData once, and then subscribes to
 * refreshSubject through a subscription kept apart from the CompositeDisposable. loadData clears
 * that container and restarts each load: the detail chain, the library-book stream, the related
 * book list, the user config stream, the comments and the reward rank. Each result goes to a
 * BookDetailHandler chosen by an int type. onCleared clears the loads and disposes the refresh
 * subscription.
 */
package net.lorrefen.freenovel.app.bookdetail;

import androidx.lifecycle.ViewModel;

import lj.BookApi;
import config.AppConfig;
import loader.BookLoaderKt;
import fallback.ErrorFallback;
import app.repository.BookRepository;
import app.repository.BookRepository2;
import app.repository.FunctionAdapter;
import app.repository.ModelMapper5;
import app.repository.UserDataRepository;
import app.repository.UserRepository;

import com.elritix.data.network.model.RewardTopThreeModel;

import io.reactivex.internal.fuseable.ScalarCallable;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.flowable.FlowableEmpty;
import io.reactivex.internal.operators.flowable.i0_2;
import io.reactivex.internal.operators.flowable.q0_2;
import io.reactivex.internal.operators.observable.k0_2;
import io.reactivex.subjects.BehaviorSubject;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import io.reactivex.Flowable;
import io.reactivex.Single;

/**
 * Detail screen state for one bookId; BehaviorSubjects replay the latest value to late
 * subscribers, PublishSubjects carry one-off events.
 */
public final class BookDetailViewModel extends ViewModel {
    /**
     * Holds every subscription except the refresh one; loadData clears it before starting again
     * and onCleared clears it at the end.
     */
    public final CompositeDisposable disposables;
    public final BehaviorSubject<app.model.Book> detailSubject;
    public final BehaviorSubject chaptersSubject;
    public final BehaviorSubject commentsSubject;
    public final BehaviorSubject<app.model.Recommend> bookSubject;
    public final BehaviorSubject<app.model.BookExtension> scoreSubject;
    public final BehaviorSubject rewardSubject;
    public final BehaviorSubject readingSubject;
    public final io.reactivex.subjects.PublishSubject refreshSubject;
    public final io.reactivex.subjects.PublishSubject followSubject;
    public final io.reactivex.subjects.PublishSubject shareSubject;
    public final io.reactivex.subjects.PublishSubject loadingSubject;
    /**
     * The one book this model serves, fixed at construction and used by each request here.
     */
    public final int bookId;
    public final BehaviorSubject errorSubject;
    /** Carries the error of a failed detail load; the view shows its error state for it. */
    public final BehaviorSubject bookErrorSubject = BehaviorSubject.create();
    public final io.reactivex.subjects.PublishSubject noticeSubject = io.reactivex.subjects.PublishSubject.create();
    public final io.reactivex.subjects.PublishSubject updateSubject = io.reactivex.subjects.PublishSubject.create();
    public final io.reactivex.subjects.PublishSubject eventSubject = io.reactivex.subjects.PublishSubject.create();
    public final UserDataRepository repository;
    public final BookRepository recommendRepository;
    public final BookRepository commentRepository;
    public final BookRepository2 relatedRepository;

    /**
     * The latest reward subscription, kept so loadReward can remove the previous one before
     * starting another; null until the first loadReward.
     */
    public ConsumerSingleObserver rewardObserver;
    /**
     * Set once in the constructor and disposed only in onCleared; loadData never touches it.
     */
    private Disposable refreshDisposable;
    public int pendingCount;

    /**
     * By the time this body runs, the field initializers for bookErrorSubject, noticeSubject,
     * updateSubject and eventSubject have already run.
     */
    public BookDetailViewModel(int bookId, UserDataRepository userDataRepository, UserRepository userRepository, BookRepository recommendRepository, BookRepository commentRepository, BookRepository2 relatedRepository) {
        CompositeDisposable compositeDisposable = new CompositeDisposable();
        this.bookId = bookId;
        this.repository = userDataRepository;
        this.recommendRepository = recommendRepository;
        this.commentRepository = commentRepository;
        this.relatedRepository = relatedRepository;
        this.disposables = compositeDisposable;

        BehaviorSubject bookDetailBehaviorSubject = BehaviorSubject.create();

        this.detailSubject = bookDetailBehaviorSubject;
        BehaviorSubject chaptersBehaviorSubject = BehaviorSubject.create();

        this.chaptersSubject = chaptersBehaviorSubject;
        BehaviorSubject commentsBehaviorSubject = BehaviorSubject.create();

        this.commentsSubject = commentsBehaviorSubject;
        BehaviorSubject bookBehaviorSubject = BehaviorSubject.create();

        this.bookSubject = bookBehaviorSubject;

        // subject state that is built but never stored
        ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
        ((ReadWriteLock) lock).readLock();
        ((ReadWriteLock) lock).writeLock();
        Object[] emptySubscribers;
        new AtomicReference<>(emptySubscribers = new Object[0]);
        new AtomicReference<>();
        new AtomicReference<>();

        BehaviorSubject scoreBehaviorSubject = BehaviorSubject.create();

        this.scoreSubject = scoreBehaviorSubject;
        BehaviorSubject rewardBehaviorSubject = BehaviorSubject.create();

        this.rewardSubject = rewardBehaviorSubject;

        // subject state that is built but never stored
        ReentrantReadWriteLock secondLock = new ReentrantReadWriteLock();
        ((ReadWriteLock) secondLock).readLock();
        ((ReadWriteLock) secondLock).writeLock();
        new AtomicReference<>(emptySubscribers);
        new AtomicReference<>();
        new AtomicReference<>();

        BehaviorSubject readingBehaviorSubject = BehaviorSubject.create();

        this.readingSubject = readingBehaviorSubject;
        io.reactivex.subjects.PublishSubject refreshSubject = io.reactivex.subjects.PublishSubject.create();

        this.refreshSubject = refreshSubject;
        io.reactivex.subjects.PublishSubject followSubject = io.reactivex.subjects.PublishSubject.create();

        this.followSubject = followSubject;
        io.reactivex.subjects.PublishSubject shareSubject = io.reactivex.subjects.PublishSubject.create();

        this.shareSubject = shareSubject;
        io.reactivex.subjects.PublishSubject loadingSubject = io.reactivex.subjects.PublishSubject.create();

        this.loadingSubject = loadingSubject;
        BehaviorSubject errorMessageBehaviorSubject = BehaviorSubject.create();

        this.errorSubject = errorMessageBehaviorSubject;

        // Runs only after every final subject is assigned, since loadData passes this to its
        // handlers and subscribes bookErrorSubject; this way any handler given the model finds its
        // subjects set.
        loadData();

        // Refresh events pass through a 400 microsecond delay before the handler reacts. This
        // subscription is kept outside disposables, so loadData's clear does not remove it.
        k0_2 singleDelay = new io.reactivex.internal.operators.observable.h_2(this.refreshSubject, 1).f(400L, TimeUnit.MICROSECONDS);
        Disposable d = new io.reactivex.internal.operators.observable.j(singleDelay, new BookDetailCallbackAdapter(new BookDetailHandler(this, 10), 18), 0).subscribe();
        this.refreshDisposable = d;
    }

    @Override
    public final void onCleared() {
        this.disposables.clear();
        // Needed because the clear above does not include this subscription; without it the
        // refresh subscription would outlive the model.
        this.refreshDisposable.dispose();
    }

    /**
     * Asks for a list of 5 books tied to this book; on error ErrorFallback supplies a substitute
     * value, so the final handler sees success.
     */
    public final void loadBookList() {
        Integer integer = 5;
        // The books tied to this book (v1/book.hot_list; the server sizes the list).
        io.reactivex.internal.operators.single.f_2 bookListSingle = this.commentRepository.getBookRelatedBooks(this.bookId);
        io.reactivex.internal.operators.single.f_2 mappedSingle = new io.reactivex.internal.operators.single.f_2(bookListSingle, new BookDetailCallbackAdapter(new io.ktor.http.cio.b_2(24), 4), 2);
        io.reactivex.internal.operators.single.k fallbackSingle = new io.reactivex.internal.operators.single.k(mappedSingle, new ErrorFallback(16), null);
        Disposable bookListDisposable = new io.reactivex.internal.operators.single.e_2(fallbackSingle, new BookDetailCallbackAdapter(new BookDetailHandler(this, 0), 5), 1).subscribe();
        // Kept in disposables, so a later loadData clears it and onCleared cancels it.
        this.disposables.add(bookListDisposable);
    }

    /**
     * Clears every earlier subscription first, so calling this again does not double the requests.
     * That clear also disposes anything added before it; the refresh subscription is held apart
     * and is not affected when loadData is called again later.
     */
    public final void loadData() {
        CompositeDisposable disposables = this.disposables;
        // clear, not dispose: the container stays usable, so the adds below take effect, whereas a
        // disposed CompositeDisposable would dispose each new addition at once.
        disposables.clear();
        int bookId = this.bookId;
        UserDataRepository repository = this.repository;

        // loadBook's Single is paired with the default IO scheduler; BookDetailHandler type 1 is
        // attached first and type 2 after it, in that order.
        io.reactivex.internal.operators.single.i_2 detailSingle = new io.reactivex.internal.operators.single.i_2(BookLoaderKt.loadBook(bookId, repository), scheduling.IoScheduler.DEFAULT);
        io.reactivex.internal.operators.single.e_2 firstStep = new io.reactivex.internal.operators.single.e_2(detailSingle, new BookDetailCallbackAdapter(new BookDetailHandler(this, 1), 6), 0);
        io.reactivex.internal.operators.single.e_2 secondStep = new io.reactivex.internal.operators.single.e_2(firstStep, new BookDetailCallbackAdapter(new BookDetailHandler(this, 2), 7), 1);
        io.reactivex.internal.operators.single.l_2 detailFlowable = new io.reactivex.internal.operators.single.l_2(secondStep);
        // The mapper applied to each value of the detail chain is BookDetailHandler type 4.
        BookDetailCallbackAdapter flatMapper = new BookDetailCallbackAdapter(new BookDetailHandler(this, 4), 8);
        // Both limits take Flowable.bufferSize(); verifyPositive throws IllegalArgumentException
        // naming the limit if the value is zero or negative.
        int bufferSize = Flowable.bufferSize();
        io.reactivex.internal.functions.ObjectHelper.verifyPositive(bufferSize, "maxConcurrency");
        io.reactivex.internal.functions.ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        Flowable mergedFlowable;
        // flatMap: a scalar source is mapped directly, any other source is merged
        if ((Object) detailFlowable instanceof ScalarCallable) {
            Object value = ((ScalarCallable) (Object) detailFlowable).call();
            // A scalar holding null gives FlowableEmpty, so flatMapper is never called and the
            // stream just completes.
            mergedFlowable = value == null ? FlowableEmpty.INSTANCE : new q0_2(value, flatMapper);
        } else {
            // The concurrency and buffer arguments both get the bufferSize value checked above.
            mergedFlowable = new io.reactivex.internal.operators.flowable.y_2(detailFlowable, flatMapper, bufferSize, bufferSize);
        }
        // Values are dropped at this end; an error from any step reaches bookErrorSubject as a
        // value. That subject is already set, because field initializers run before the
        // constructor body calls loadData.
        disposables.add(mergedFlowable.subscribe(io.reactivex.internal.functions.Functions.emptyConsumer(), bookErrorSubject::onNext));

        i0_2 bookFlowable = repository.observeLibraryBook(bookId);
        BookDetailCallbackAdapter bookConsumer = new BookDetailCallbackAdapter(new BookDetailHandler(this, 6), 11);
        io.reactivex.functions.Consumer<Object> defaultHandler = io.reactivex.internal.functions.Functions.emptyConsumer();
        // Each value of the library-book stream goes to BookDetailHandler type 6; the subscription
        // lasts until the next loadData or onCleared unless the stream ends first.
        disposables.add(new io.reactivex.internal.operators.flowable.p_2(bookFlowable, bookConsumer, defaultHandler).subscribe());

        // loadBookList, loadComments and loadReward each add their own subscription to the
        // container cleared above, so a repeated loadData restarts them too.
        loadBookList();

        io.reactivex.internal.operators.observable.n_2 configObservable = AppConfig.observeUser();
        // The user config stream passes BookDetailHandler type 3 first, then type 9.
        io.reactivex.internal.operators.observable.j configStep = new io.reactivex.internal.operators.observable.j(configObservable, new BookDetailCallbackAdapter(new BookDetailHandler(this, 3), 12), 0);
        disposables.add(
                new io.reactivex.internal.operators.observable.j(configStep, new BookDetailCallbackAdapter(new BookDetailHandler(this, 9), 17), 0).subscribe()
        );

        loadComments();

        // The clear above already disposed and dropped the previous rewardObserver, so the remove
        // inside loadReward finds nothing and does nothing before the new request is added.
        loadReward();
    }

    /**
     * Comments are fetched from offset 0; errors are turned into a fallback
     * value as in loadBookList.
     */
    public final void loadComments() {
        int bookId = this.bookId;
        UserDataRepository repository = this.repository;
        CompositeDisposable disposables = this.disposables;
        // The book's comment list (v1/v2/comment.list, first page), as the CommentPagination the view reads.
        Single commentsSingle = this.commentRepository.getComments(bookId, null, 0, null, null, 1)
                .map(page -> {
                    // A page of another type throws ClassCastException here; map turns that into
                    // an error, which ErrorFallback(17) below replaces with its value.
                    app.model.Pagination p = (app.model.Pagination) page;
                    // The data, total, next and allTotal values come straight from the page; the
                    // fifth argument is left null.
                    return new app.model.CommentPagination(p.getData(), p.getTotal(), p.getNext(), p.getAllTotal(), null);
                });
        io.reactivex.internal.operators.single.f_2 mappedComments = new io.reactivex.internal.operators.single.f_2(commentsSingle, new BookDetailCallbackAdapter(new io.ktor.http.cio.b_2(25), 9), 2);
        io.reactivex.internal.operators.single.k fallbackComments = new io.reactivex.internal.operators.single.k(mappedComments, new ErrorFallback(17), null);
        disposables.add(
                new io.reactivex.internal.operators.single.e_2(fallbackComments, new BookDetailCallbackAdapter(new BookDetailHandler(this, 5), 10), 1).subscribe()
        );
    }

    /** Puts this book on the user's shelf off the main thread; observeBook then reports the new state. */
    public final void addToLibrary() {
        // Held in disposables, so a later loadData or onCleared can cancel it before
        // updateBookshelf runs.
        this.disposables.add(io.reactivex.Completable.fromAction(() -> this.repository.updateBookshelf(this.bookId))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe());
    }

    public final void loadReward() {
        ConsumerSingleObserver rewardDisposable = this.rewardObserver;
        CompositeDisposable disposables = this.disposables;
        // remove also disposes the previous reward subscription, so only the newest request can
        // reach BookDetailHandler type 11; on the first call rewardObserver is null and nothing is
        // removed.
        if (rewardDisposable != null) {
            disposables.remove(rewardDisposable);
        }
        UserDataRepository userDataRepository = this.repository;
        Single<RewardTopThreeModel> observable = ((BookApi) userDataRepository.store.remoteApi.b).getRewardRank(this.bookId);

        ModelMapper5 dtoConverterFactory = new ModelMapper5(0);

        io.reactivex.internal.operators.single.f_2 mappedObs = new io.reactivex.internal.operators.single.f_2(observable, new FunctionAdapter(dtoConverterFactory, 2), 2);

        // Both subscribe consumers are empty: handler type 11 inside the chain is the only use of
        // the value, and an error ends here instead of going to RxJava's global error handler.
        Disposable d = new io.reactivex.internal.operators.single.e_2(mappedObs, new BookDetailCallbackAdapter(new BookDetailHandler(this, 11), 19), 1).subscribe(io.reactivex.internal.functions.Functions.emptyConsumer(), io.reactivex.internal.functions.Functions.emptyConsumer());

        // Stored so the next loadReward, or the clear in loadData, can drop it.
        this.rewardObserver = (ConsumerSingleObserver) d;

        disposables.add(d);
    }
}
