/*
 * Adapts a three-argument callback of view, comment and position into a CommentDetailController
 * item-click handler, with a type fixed at construction choosing which one.
 */
package net.lorrefen.freenovel.app.comment;

import android.view.View;

import functions.Function3;

import app.model.Comment;

public final class CommentDetailTriFunction implements Function3 {
   public final int type;
   public final CommentDetailController controller;

   public CommentDetailTriFunction(CommentDetailController controller, int type) {
      this.type = type;
      this.controller = controller;
   }

   @Override
   public final Object invoke(Object viewObject, Object commentObject, Object positionObject) {
      // These casts throw ClassCastException if the arguments arrive in any order other than view,
      // comment, position.
      View view = (View)viewObject;
      Comment comment = (Comment)commentObject;
      Integer position = (Integer)positionObject;
      // Type 0 calls onCommentItemClick; every other value calls onReplyItemClick, with the same
      // arguments in the same order.
      switch (this.type) {
         case 0:
            CommentDetailController.onCommentItemClick(this.controller, view, comment, position);
            return kotlin.Unit.INSTANCE;
         default:
            CommentDetailController.onReplyItemClick(this.controller, view, comment, position);
            return kotlin.Unit.INSTANCE;
      }
   }
}
