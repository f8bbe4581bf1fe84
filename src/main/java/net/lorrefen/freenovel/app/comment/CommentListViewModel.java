/*
 * Holds the state of one book's comment list and the Rx subjects that carry its results and
 * events. The constructor starts a background count request, loads the first page, and routes
 * pairs pushed on commentPairSubject through a 400-millisecond timing step to a handler.
 * loadComments fetches the page in currentPage with the sort in sortType, and reload resets the
 * page before calling it. Every subscription is added to disposables, so d releases all of them
 * together.
 */
package net.lorrefen.freenovel.app.comment;

import androidx.lifecycle.t1_2;

import io.reactivex.internal.operators.observable.k0_2;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.repository.BookRepository;
import app.repository.ChapterCountRequest;
import app.repository.UserDataRepository;

import schedulers.AppSchedulers;

public final class CommentListViewModel extends t1_2 {
   public final io.reactivex.subjects.BehaviorSubject errorSubject;
   public final io.reactivex.disposables.CompositeDisposable disposables;
   public final io.reactivex.subjects.PublishSubject stateSubject;
   public final io.reactivex.subjects.BehaviorSubject reloadSubject;
   /**
    * Starts at 1 from the constructor; reload replaces it and loadComments sends it with each
    * request.
    */
   public int sortType;
   public final BookRepository repository;
   /**
    * Starts at 0; loadComments reads it when called, so it must be set before that call.
    */
   public int currentPage;
   /**
    * The page the result last published on reloadSubject was asked for; set before it is published.
    */
   public int resultPage;
   public final io.reactivex.subjects.PublishSubject commentPairSubject;
   public final int bookId;
   public final io.reactivex.subjects.BehaviorSubject loadMoreSubject;
   public final io.reactivex.subjects.PublishSubject commentPairRelay;
   public final io.reactivex.subjects.BehaviorSubject refreshSubject;

   public CommentListViewModel(int bookId, BookRepository repository, UserDataRepository userDataRepository) {
      this.bookId = bookId;
      this.repository = repository;
      this.disposables = new io.reactivex.disposables.CompositeDisposable();
      this.reloadSubject = io.reactivex.subjects.BehaviorSubject.create();
      new AtomicReference<>(io.reactivex.subjects.f_2.EMPTY);
      this.errorSubject = io.reactivex.subjects.BehaviorSubject.create();
      this.commentPairSubject = io.reactivex.subjects.PublishSubject.create();
      this.commentPairRelay = io.reactivex.subjects.PublishSubject.create();
      this.loadMoreSubject = io.reactivex.subjects.BehaviorSubject.create();
      this.refreshSubject = io.reactivex.subjects.BehaviorSubject.create();
      this.stateSubject = io.reactivex.subjects.PublishSubject.create();
      // sortType is set before loadComments runs below, so the first request uses sort 1 and page
      // 0.
      this.sortType = 1;
      ChapterCountRequest countRequest = new ChapterCountRequest(userDataRepository, bookId, 0);
      // The count request runs on the background scheduler, and its result goes to
      // CommentEventHandler type 4.
      io.reactivex.internal.operators.single.i_2 countSingle = new io.reactivex.internal.operators.single.b_2(countRequest, 1).i(AppSchedulers.BACKGROUND);
      CommentEventHandler countHandler = new CommentEventHandler(this, 4);
      CommentListCallback countAdapter = new CommentListCallback(countHandler, 20);
      this.disposables.add(new io.reactivex.internal.operators.single.e_2(countSingle, countAdapter, 1).f());
      this.loadComments();
      k0_2 debouncedPairs = new io.reactivex.internal.operators.observable.h_2(this.commentPairSubject, 1).f(400L, TimeUnit.MILLISECONDS);
      CommentEventHandler pairHandler = new CommentEventHandler(this, 0);
      CommentListCallback pairAdapter = new CommentListCallback(pairHandler, 16);
      this.disposables.add(new io.reactivex.internal.operators.observable.j(debouncedPairs, pairAdapter, 0).b());
   }

   // Disposes every subscription held by this view model.
   @Override
   public final void d() {
      this.disposables.clear();
   }

   public final void loadComments() {
      int currentPage = this.currentPage;
      int bookId = this.bookId;
      int sortType = this.sortType;
      // The page, book and sort are read once here, so changes made after this call do not alter
      // the request already sent.
      io.reactivex.internal.operators.single.f_2 comments = this.repository.getComments(bookId, null, currentPage, null, null, sortType);
      CommentEventHandler resultHandler = new CommentEventHandler(this, 5);
      CommentListCallback resultAdapter = new CommentListCallback(resultHandler, 21);
      io.reactivex.internal.operators.single.f_2 mapped = new io.reactivex.internal.operators.single.f_2(comments, resultAdapter, 2);
      fallback.ErrorFallback resultMapper = new fallback.ErrorFallback(24);
      io.reactivex.internal.operators.single.k withResult = new io.reactivex.internal.operators.single.k(mapped, resultMapper, null);
      // The state handler is given currentPage as it was at request time, so each result can be
      // tied to the page it was asked for even if currentPage changes before it arrives.
      CommentEventHandler stateHandler = new CommentEventHandler(this, 6, currentPage);
      CommentListCallback stateAdapter = new CommentListCallback(stateHandler, 22);
      io.reactivex.disposables.Disposable disposable = new io.reactivex.internal.operators.single.e_2(withResult, stateAdapter, 1).f();
      this.disposables.add(disposable);
   }

   // Starts again from the first page with the given sort order.
   public final void reload(int sortType) {
      // Zeroing currentPage before loadComments matters because loadComments reads the field;
      // without it a reload would ask for whatever page currentPage still held.
      this.currentPage = 0;
      this.sortType = sortType;
      this.loadComments();
   }
}
