/*
 * Binds a ConstraintLayout root that contains a store_item_title_name text view. bind throws a
 * NullPointerException with that id's resource name when the child is absent.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;

public final class StoreItemTitleBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView titleName;

  public StoreItemTitleBinding2(@NonNull ConstraintLayout root, @NonNull TextView titleName) {
    this.root = root;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static StoreItemTitleBinding2 bind(@NonNull View rootView) {

    int id;
    missingId: {
      id = R.id.store_item_title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, R.id.store_item_title_name);
      if (titleName == null) {
        break missingId;
      }

      // The root is cast only after the title lookup succeeds, so a root that has the title but is
      // not a ConstraintLayout fails with ClassCastException.
      return new StoreItemTitleBinding2((ConstraintLayout) rootView, titleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
