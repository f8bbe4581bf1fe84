/*
 * Runs one of two deferred actions for a comment in BookCommentListFragment; the constructor used
 * sets type, since the two constructors differ only in argument order. Type 0 queues the index and
 * comment on the view model's commentPairSubject, and type 1 opens a dialog for replying to the
 * comment.
 */
package net.lorrefen.freenovel.app.comment;

import app.analytics.CommentDialogFactory;

import functions.Function0;

import kotlin.Pair;
import kotlin.Unit;

import app.model.Comment;

import net.lorrefen.freenovel.app.comment.dialog.PostCommentDialogFragment;

public final class CommentDialogLauncher implements Function0<Object> {
   public final int type;
   public final BookCommentListFragment fragment;
   public final int index;
   public final Comment comment;

   public CommentDialogLauncher(BookCommentListFragment fragment, int index, Comment comment) {
      // Taking index before comment selects type 0.
      this.type = 0;
      this.fragment = fragment;
      this.index = index;
      this.comment = comment;
   }

   @Override
   public final Object invoke() {
      int index = this.index;
      Comment comment = this.comment;
      BookCommentListFragment fragment = this.fragment;
      switch (this.type) {
         case 0:
            // The pair is only emitted here; the view model's subscription to commentPairSubject
            // decides what happens with it.
            fragment.getViewModel().commentPairSubject.onNext(new Pair<>(index, comment));
            return Unit.INSTANCE;
         default:
            // getBookId must return decimal digits, or parseInt throws NumberFormatException
            // before any dialog opens.
            int bookId = Integer.parseInt(fragment.getBookId());
            int commentId = comment.getCommentId();
            int userId = comment.getUserId();
            PostCommentDialogFragment dialog = CommentDialogFactory.newCommentDialog(4, bookId, 0, 0, 0, comment.getUserNick(), userId, 0, commentId, false, null, "comment_all", null, 23704);
            // Once the reply is sent the list loads again in its sort order, so the reply shows.
            dialog.setCallback((target, targetId, targetName, content) -> fragment.getViewModel().reload(fragment.getViewModel().sortType));
            dialog.show(fragment.getChildFragmentManager(), "CommentDialogFragment");
            return Unit.INSTANCE;
      }
   }

   public CommentDialogLauncher(BookCommentListFragment fragment, Comment comment, int index) {
      // Taking comment before index selects type 1.
      this.type = 1;
      this.fragment = fragment;
      this.comment = comment;
      this.index = index;
   }
}
