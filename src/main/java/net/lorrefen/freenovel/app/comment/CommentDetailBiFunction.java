/*
 * Adapts a two-argument callback of position and comment into one of two static reply-click
 * handlers on CommentDetailController, chosen by a type fixed at construction.
 */
package net.lorrefen.freenovel.app.comment;

import functions.Function2;

import app.model.Comment;

public final class CommentDetailBiFunction implements Function2 {
   public final int type;
   public final CommentDetailController controller;

   public CommentDetailBiFunction(CommentDetailController controller, int type) {
      this.type = type;
      this.controller = controller;
   }

   @Override
   public final Object invoke(Object positionObject, Object commentObject) {
      Integer position = (Integer)positionObject;
      Comment comment = (Comment)commentObject;
      // Type 0 goes to onChildReplyClick; every other value goes to onParentReplyClick.
      switch (this.type) {
         case 0:
            CommentDetailController.onChildReplyClick(this.controller, position, comment);
            return kotlin.Unit.INSTANCE;
         default:
            CommentDetailController.onParentReplyClick(this.controller, position, comment);
            return kotlin.Unit.INSTANCE;
      }
   }
}
