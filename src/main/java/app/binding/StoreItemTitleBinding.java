/*
 * Binds a ConstraintLayout title row holding a name, a hint, a more link and two LimitChronometer
 * views, one plain and one for a discount. bind resolves five children by their store_item_title
 * ids in a fixed order. It returns a binding holding all of them, or throws naming the first id it
 * could not find.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;
import net.lorrefen.freenovel.widgets.LimitChronometer;

import elritix.io.component.widget.IconTextView;

import androidx.viewbinding.ViewBinding;

public final class StoreItemTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from store_item_title_chronometer; each field name drops the store_item_ prefix of its
   * id.
   */
  @NonNull
  public final LimitChronometer titleChronometer;

  @NonNull
  public final LimitChronometer titleDiscountChronometer;

  @NonNull
  public final TextView titleHint;

  @NonNull
  public final IconTextView titleMore;

  @NonNull
  public final TextView titleName;

  public StoreItemTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LimitChronometer titleChronometer,
      @NonNull LimitChronometer titleDiscountChronometer, @NonNull TextView titleHint,
      @NonNull IconTextView titleMore, @NonNull TextView titleName) {
    this.rootView = rootView;
    this.titleChronometer = titleChronometer;
    this.titleDiscountChronometer = titleDiscountChronometer;
    this.titleHint = titleHint;
    this.titleMore = titleMore;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemTitleBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the error.
    int id;
    missingId: {
      // Both chronometers share a class, so if their ids were swapped in the layout, binding would
      // succeed with each view in the other's field.
      id = R.id.store_item_title_chronometer;
      LimitChronometer titleChronometer = (LimitChronometer) ViewBindings.findChildViewById(rootView, id);
      if (titleChronometer == null) {
        break missingId;
      }

      id = R.id.store_item_title_discount_chronometer;
      LimitChronometer titleDiscountChronometer =
          (LimitChronometer) ViewBindings.findChildViewById(rootView, id);
      if (titleDiscountChronometer == null) {
        break missingId;
      }

      id = R.id.store_item_title_hint;
      TextView titleHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleHint == null) {
        break missingId;
      }

      id = R.id.store_item_title_more;
      IconTextView titleMore = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleMore == null) {
        break missingId;
      }

      id = R.id.store_item_title_name;
      TextView titleName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException after every
      // lookup has passed.
      return new StoreItemTitleBinding((ConstraintLayout) rootView, titleChronometer,
          titleDiscountChronometer, titleHint, titleMore, titleName);
    }
    // Example: with both chronometers present but store_item_title_hint missing, id is
    // R.id.store_item_title_hint when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
