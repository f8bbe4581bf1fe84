/*
 * Adapts a one-argument callback into a CommentDetailController handler chosen by type: 0 casts
 * the value to CommentDetailReplyTitle for onReplyTitleClick, and any other type casts it to
 * Comment for onDetailClick.
 */
package net.lorrefen.freenovel.app.comment;

import functions.Function1;

import data.CommentDetailReplyTitle;

import app.model.Comment;

public final class CommentDetailFunction implements Function1 {
   public final int type;
   public final CommentDetailController controller;

   public CommentDetailFunction(CommentDetailController controller, int type) {
      this.type = type;
      this.controller = controller;
   }

   @Override
   public final Object invoke(Object value) {
      // The cast follows type, so the caller must pass the class that matches it, or the cast
      // throws ClassCastException.
      switch (this.type) {
         case 0:
            CommentDetailController.onReplyTitleClick(this.controller, (CommentDetailReplyTitle)value);
            return kotlin.Unit.INSTANCE;
         default:
            CommentDetailController.onDetailClick(this.controller, (Comment)value);
            return kotlin.Unit.INSTANCE;
      }
   }
}
