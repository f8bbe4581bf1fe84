/*
 * Binds a screen with an app bar, a FrameLayout container, two text actions and a toolbar under a
 * CoordinatorLayout root. bind checks five IDs in order. Instead of nesting a final else, it
 * returns from inside the toolbar check and falls through to set id only when the toolbar is
 * missing. A NullPointerException names the first absent ID.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;
import net.lorrefen.freenovel.R;

public final class FeedbackBinding implements ViewBinding {
   public final CoordinatorLayout root;

   public final FrameLayout container;

   public final TextView feedbackAction;

   public final TextView feedbackActionMine;

   public final Toolbar toolbar;

   public FeedbackBinding(
      CoordinatorLayout root,
      FrameLayout container,
      TextView feedbackAction,
      TextView feedbackActionMine,
      Toolbar toolbar
   ) {
      this.root = root;
      this.container = container;
      this.feedbackAction = feedbackAction;
      this.feedbackActionMine = feedbackActionMine;
      this.toolbar = toolbar;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }

   @NonNull
   public static FeedbackBinding bind(@NonNull View rootView) {
      int id;
      // The app bar only has to exist. It is cast to AppBarLayout for the check and then dropped,
      // so it has no field.
      if ((AppBarLayout)ViewBindings.findChildViewById(rootView, R.id.appbar_layout) == null) {
         id = R.id.appbar_layout;
      } else {
         View find = ViewBindings.findChildViewById(rootView, R.id.container);
         if (find == null) {
            id = R.id.container;
         } else {
            FrameLayout container = (FrameLayout)find;
            find = ViewBindings.findChildViewById(rootView, R.id.feedback_action);
            if (find == null) {
               id = R.id.feedback_action;
            } else {
               TextView feedbackAction = (TextView)find;
               find = ViewBindings.findChildViewById(rootView, R.id.feedback_action_mine);
               if (find == null) {
                  id = R.id.feedback_action_mine;
               } else {
                  TextView feedbackActionMine = (TextView)find;
                  find = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                  // This test is inverted compared with the earlier checks: success returns here,
                  // and only a null toolbar reaches the assignment below.
                  if (find != null) {
                     return new FeedbackBinding(
                        (CoordinatorLayout)rootView,
                        container,
                        feedbackAction,
                        feedbackActionMine,
                        (Toolbar)find
                     );
                  }

                  // Reached only when every earlier lookup succeeded and the toolbar lookup
                  // returned null.
                  id = R.id.toolbar;
               }
            }
         }
      }

      // id names the first missing view among appbar_layout, container, feedback_action,
      // feedback_action_mine and toolbar.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
