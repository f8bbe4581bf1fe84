/*
 * Binds a single TextView, item_title, inside a ConstraintLayout root, and fails with a
 * NullPointerException naming that ID when it is absent.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import net.lorrefen.freenovel.R;

public final class ItemTitleBinding implements ViewBinding {
   public final ConstraintLayout root;

   public final TextView title;

   public ItemTitleBinding(ConstraintLayout root, TextView title) {
      this.root = root;
      this.title = title;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }

   @NonNull
   public static ItemTitleBinding bind(@NonNull View rootView) {
      // With only one required child there is no id variable, and the error is built inline in the
      // null branch.
      View find = ViewBindings.findChildViewById(rootView, R.id.item_title);
      if (find == null) {
         String resourceName = rootView.getResources().getResourceName(R.id.item_title);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      } else {
         // Both casts run only on the success path, so a missing item_title is reported before the
         // root's type is checked.
         return new ItemTitleBinding((ConstraintLayout)rootView, (TextView)find);
      }
   }
}
