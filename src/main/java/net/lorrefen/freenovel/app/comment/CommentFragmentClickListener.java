/*
 * Handles three clicks on BookCommentListFragment by type: 0 reloads the list, 1 goes through
 * skipLogin with a CommentDetailsCallback, and any other value passes the click to the activity's
 * back-press dispatcher.
 */
package net.lorrefen.freenovel.app.comment;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class CommentFragmentClickListener implements View.OnClickListener {
   public final int type;
   public final BookCommentListFragment fragment;

   public CommentFragmentClickListener(BookCommentListFragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      BookCommentListFragment fragment = this.fragment;
      switch (this.type) {
         case 0:
            // This reads the fragment's own sortType, not the view model's.
            fragment.getViewModel().reload(fragment.sortType);
            // Each branch reports the click to the analytics helper only after its action has run.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            break;
         case 1:
            fragment.skipLogin(666, "details", new CommentDetailsCallback(fragment, 3));
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            break;
         default:
            fragment.requireActivity().getOnBackPressedDispatcher().c().a();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
      }

   }
}
