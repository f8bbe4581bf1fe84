/*
 * Runs a delete for one comment target from one of three fragments, chosen by type. Type 0 builds
 * the request chain on the BookCommentListFragment's view model and registers its subscription
 * there; type 1 and every other type hand targetId and targetType to the deleteComment of a
 * CommentDialogFragment or CommentDialogFragment2 view model.
 */
package net.lorrefen.freenovel.app.comment;

import androidx.fragment.app.Fragment;

import fallback.ErrorFallback;

import app.data.dao.RoomQueryFunction;

import functions.Function0;

import kotlin.Unit;

import net.lorrefen.freenovel.app.comment.dialog.CommentDialogFragment;
import net.lorrefen.freenovel.app.comment.dialog.CommentDialogFragment2;

public final class CommentLoadAction implements Function0<Object> {
   public final int type;
   public final Fragment fragment;
   public final int targetId;
   public final int targetType;

   public CommentLoadAction(Fragment fragment, int targetId, int targetType, int type) {
      this.type = type;
      this.fragment = fragment;
      this.targetId = targetId;
      this.targetType = targetType;
   }

   @Override
   public final Object invoke() {
      int targetType = this.targetType;
      int targetId = this.targetId;
      // The fragment is cast according to type, so a type that does not match the fragment's class
      // throws ClassCastException.
      switch (this.type) {
         case 0:
            BookCommentListFragment listFragment = (BookCommentListFragment)this.fragment;
            CommentListViewModel viewModel = listFragment.getViewModel();
            // Type 0 builds a single chain: delete the comment (v1/comment.del), map it through a
            // query on targetId and targetType, wrap the result, then hand it to the view model handler.
            io.reactivex.internal.operators.single.f_2 chapterDetail = viewModel.repository.deleteComment(targetType);
            RoomQueryFunction queryFunction = new RoomQueryFunction(targetId, targetType, 14);
            CommentListCallback queryAdapter = new CommentListCallback(queryFunction, 13);
            io.reactivex.internal.operators.single.f_2 mapped = new io.reactivex.internal.operators.single.f_2(chapterDetail, queryAdapter, 2);
            ErrorFallback resultMapper = new ErrorFallback(21);
            io.reactivex.internal.operators.single.k withResult = new io.reactivex.internal.operators.single.k(mapped, resultMapper, null);
            CommentEventHandler handler = new CommentEventHandler(viewModel, 1);
            CommentListCallback handlerAdapter = new CommentListCallback(handler, 14);
            // Adding the subscription to the view model's disposables lets its d call dispose the
            // chain if it is still running.
            io.reactivex.disposables.Disposable disposable = new io.reactivex.internal.operators.single.e_2(withResult, handlerAdapter, 1).f();
            viewModel.disposables.add(disposable);
            return Unit.INSTANCE;
         case 1:
            ((CommentDialogFragment)this.fragment).getViewModel().deleteComment(targetId, targetType);
            return Unit.INSTANCE;
         default:
            ((CommentDialogFragment2)this.fragment).getViewModel().deleteComment(targetId, targetType);
            return Unit.INSTANCE;
      }
   }
}
