/*
 * Binds one StarView, story_development_rating, inside a ConstraintLayout root, and throws a
 * NullPointerException naming that ID when it is missing.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import net.lorrefen.freenovel.R;
import net.lorrefen.freenovel.app.bookdetail.StarView;

public final class StoryRatingBinding implements ViewBinding {
   public final ConstraintLayout root;

   /**
    * StarView comes from the app's bookdetail package. A different view class at that ID fails the
    * cast in bind.
    */
   public final StarView developmentRating;

   public StoryRatingBinding(ConstraintLayout root, StarView developmentRating) {
      this.root = root;
      this.developmentRating = developmentRating;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }

   @NonNull
   public static StoryRatingBinding bind(@NonNull View rootView) {
      View find = ViewBindings.findChildViewById(rootView, R.id.story_development_rating);
      if (find == null) {
         String resourceName = rootView.getResources().getResourceName(R.id.story_development_rating);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      } else {
         // Both casts happen only after the lookup succeeds, so a missing star view is reported
         // before the root's type is ever checked.
         return new StoryRatingBinding((ConstraintLayout)rootView, (StarView)find);
      }
   }
}
