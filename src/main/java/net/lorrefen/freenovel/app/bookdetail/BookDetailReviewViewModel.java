/*
 * Requests the user's score for a book, and makes a postScore call for a section, publishing each
 * outcome as a Resource through BookDetailReviewHandler. Both loads follow the same path. The
 * request goes out on the BookApi held by the repository's store. The DTO is mapped through a
 * ModelMapper5 converter. Then one handler is attached for the value and one for the Throwable,
 * and the chain is subscribed. The subscriptions go into a CompositeDisposable that onCleared
 * clears. Both subjects are PublishSubjects, so an outcome emitted before anyone subscribes is not
 * kept for later subscribers.
 */
package net.lorrefen.freenovel.app.bookdetail;

import app.account.ViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModel;

import lj.BookApi;
import app.repository.FunctionAdapter;
import app.repository.ModelMapper5;
import app.repository.UserDataRepository;
import com.elritix.common.network.model.MessageModel;
import com.elritix.data.network.model.ScoreModel;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Single;

public final class BookDetailReviewViewModel extends ViewModel {
    public final UserDataRepository repository;
    public final io.reactivex.subjects.PublishSubject scoreSubject;
    public final io.reactivex.subjects.PublishSubject commentSubject;
    /**
     * Holds the subscriptions of both loads; onCleared's clear cancels any still running but
     * leaves the container usable.
     */
    public final CompositeDisposable disposables;

    public BookDetailReviewViewModel(UserDataRepository userDataRepository) {
        CompositeDisposable compositeDisposable = new CompositeDisposable();

        this.repository = userDataRepository;
        this.disposables = compositeDisposable;
        io.reactivex.subjects.PublishSubject scorePublishSubject = io.reactivex.subjects.PublishSubject.create();

        this.scoreSubject = scorePublishSubject;
        io.reactivex.subjects.PublishSubject commentPublishSubject = io.reactivex.subjects.PublishSubject.create();

        this.commentSubject = commentPublishSubject;
    }

    @Override
    public final void onCleared() {
        this.disposables.clear();
    }

    /**
     * Callers read score outcomes from what this returns, built on scoreSubject, which holds no
     * past values.
     */
    public final io.reactivex.internal.operators.observable.h_2 observeScore() {
        return new io.reactivex.internal.operators.observable.h_2(this.scoreSubject, 1);
    }

    public final void loadScore(int bookId) {
        UserDataRepository userDataRepository = this.repository;
        Single<ScoreModel> scoreSingle = ((BookApi) userDataRepository.store.remoteApi.b).getUserScore(bookId);

        ModelMapper5 dtoConverterFactory = new ModelMapper5(4);

        io.reactivex.internal.operators.single.f_2 mappedObs = new io.reactivex.internal.operators.single.f_2(scoreSingle, new FunctionAdapter(dtoConverterFactory, 9), 2);

        // The handler made with type 2 casts its input to Score and the one with type 3 casts to
        // Throwable, matching BookDetailReviewHandler's success and error cases for scoreSubject.
        io.reactivex.internal.operators.single.e_2 resultSingle = new io.reactivex.internal.operators.single.e_2(mappedObs, new BookDetailDispatcher(new BookDetailReviewHandler(this, 2), 7), 1);
        Disposable scoreDisposable = new io.reactivex.internal.operators.single.e_2(resultSingle, new BookDetailDispatcher(new BookDetailReviewHandler(this, 3), 8), 0).subscribe();
        CompositeDisposable compositeDisposable = this.disposables;

        // Kept so onCleared cancels a request still in flight; each call adds one more
        // subscription.
        compositeDisposable.add(scoreDisposable);
    }

    /**
     * The second argument passed to postScore is always 0 here. Handler types 0 and 1 report on
     * commentSubject.
     */
    public final void loadComments(int bookId, int sectionId) {
        UserDataRepository userDataRepository = this.repository;
        Single<MessageModel> messageSingle = ((BookApi) userDataRepository.store.remoteApi.b).postScore(bookId, 0, sectionId);

        ModelMapper5 dtoConverterFactory = new ModelMapper5(14);

        io.reactivex.internal.operators.single.f_2 mappedObs = new io.reactivex.internal.operators.single.f_2(messageSingle, new FunctionAdapter(dtoConverterFactory, 23), 2);

        // Handler type 0 takes the MessageInfo and handler type 1 takes the Throwable, both
        // reporting on commentSubject.
        io.reactivex.internal.operators.single.e_2 resultSingle = new io.reactivex.internal.operators.single.e_2(mappedObs, new BookDetailDispatcher(new BookDetailReviewHandler(this, 0), 5), 1);
        Disposable commentDisposable = new io.reactivex.internal.operators.single.e_2(resultSingle, new BookDetailDispatcher(new BookDetailReviewHandler(this, 1), 6), 0).subscribe();
        CompositeDisposable compositeDisposable = this.disposables;

        compositeDisposable.add(commentDisposable);
    }

    /** Builds the model as the app's factory does (its kind 8). */
    public static final class Factory implements ViewModelProvider.Factory {
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(Class<T> modelClass) {
            return (T) new ViewModelFactory(8).a(modelClass);
        }
    }
}
