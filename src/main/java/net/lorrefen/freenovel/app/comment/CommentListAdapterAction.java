/*
 * Gives a CommentListAdapter one no-argument action per type: 0 returns the unliked drawable and
 * any other value returns the liked one, both from the adapter's static loaders.
 */
package net.lorrefen.freenovel.app.comment;

import functions.NoArgFunction;

public final class CommentListAdapterAction implements NoArgFunction {
   public final int type;
   public final CommentListAdapter adapter;

   public CommentListAdapterAction(CommentListAdapter adapter, int type) {
      this.type = type;
      this.adapter = adapter;
   }

   @Override
   public final Object invoke() {
      switch (this.type) {
         case 0:
            return CommentListAdapter.loadUnlikedDrawable(this.adapter);
         default:
            return CommentListAdapter.loadLikedDrawable(this.adapter);
      }
   }
}
