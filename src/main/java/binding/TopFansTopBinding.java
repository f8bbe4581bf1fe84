/*
 * Binds an already inflated top-fans layout and holds the root as typed fields, together with
 * twelve child views: the podium avatars and names, the empty state, and the second- and
 * third-place views with their badges. It offers bind alone, which checks that every child exists
 * before the constructor stores them.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;

/**
 * Binding of item_top_fans_top_layout: the podium of the three top fans, with its empty state.
 */
public final class TopFansTopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final ImageView avatar1;
  @NonNull
  public final ImageView avatar2;
  @NonNull
  public final ImageView avatar3;
  @NonNull
  public final TextView name1;
  @NonNull
  public final TextView name2;
  @NonNull
  public final TextView name3;
  @NonNull
  public final View emptyView;
  @NonNull
  public final TextView emptyText;
  @NonNull
  public final View secondPlace;
  @NonNull
  public final View secondPlaceBadge;
  @NonNull
  public final View thirdPlace;
  @NonNull
  public final View thirdPlaceBadge;

  /**
   * Stores the root and the twelve views as given, with no lookup or check; bind is the path that
   * verifies them first.
   */
  public TopFansTopBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avatar1,
      @NonNull ImageView avatar2,
      @NonNull ImageView avatar3,
      @NonNull TextView name1,
      @NonNull TextView name2,
      @NonNull TextView name3,
      @NonNull View emptyView,
      @NonNull TextView emptyText,
      @NonNull View secondPlace,
      @NonNull View secondPlaceBadge,
      @NonNull View thirdPlace,
      @NonNull View thirdPlaceBadge) {
    this.rootView = rootView;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.name1 = name1;
    this.name2 = name2;
    this.name3 = name3;
    this.emptyView = emptyView;
    this.emptyText = emptyText;
    this.secondPlace = secondPlace;
    this.secondPlaceBadge = secondPlaceBadge;
    this.thirdPlace = thirdPlace;
    this.thirdPlaceBadge = thirdPlaceBadge;
  }

  /**
   * Returns the root as a plain View, the type the ViewBinding contract declares, though bind
   * stores it as a LinearLayout.
   */
  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TopFansTopBinding bind(@NonNull View rootView) {
    // id holds the most recent id looked up, so after a break it names the missing view.
    int id;
    // Each lookup that returns null breaks out of this labelled block to the throw below, and the
    // return inside runs only when all twelve are found. For example, a layout lacking
    // top_fans_name2 stops after five lookups with id set to that view's id.
    missingId: {
      id = R.id.top_fans_avatar1;
      ImageView avatar1 = ViewBindings.findChildViewById(rootView, id);
      if (avatar1 == null) {
        break missingId;
      }

      id = R.id.top_fans_avatar2;
      ImageView avatar2 = ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.top_fans_avatar3;
      ImageView avatar3 = ViewBindings.findChildViewById(rootView, id);
      if (avatar3 == null) {
        break missingId;
      }

      id = R.id.top_fans_name1;
      TextView name1 = ViewBindings.findChildViewById(rootView, id);
      if (name1 == null) {
        break missingId;
      }

      id = R.id.top_fans_name2;
      TextView name2 = ViewBindings.findChildViewById(rootView, id);
      if (name2 == null) {
        break missingId;
      }

      id = R.id.top_fans_name3;
      TextView name3 = ViewBindings.findChildViewById(rootView, id);
      if (name3 == null) {
        break missingId;
      }

      id = R.id.top_fans_empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.top_fans_second_place;
      View secondPlace = ViewBindings.findChildViewById(rootView, id);
      if (secondPlace == null) {
        break missingId;
      }

      id = R.id.top_fans_second_place_badge;
      View secondPlaceBadge = ViewBindings.findChildViewById(rootView, id);
      if (secondPlaceBadge == null) {
        break missingId;
      }

      id = R.id.top_fans_third_place;
      View thirdPlace = ViewBindings.findChildViewById(rootView, id);
      if (thirdPlace == null) {
        break missingId;
      }

      id = R.id.top_fans_third_place_badge;
      View thirdPlaceBadge = ViewBindings.findChildViewById(rootView, id);
      if (thirdPlaceBadge == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root is another type, a failure
      // separate from the missing-view exception.
      return new TopFansTopBinding((LinearLayout) rootView, avatar1, avatar2, avatar3, name1, name2, name3, emptyView, emptyText, secondPlace, secondPlaceBadge, thirdPlace, thirdPlaceBadge);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
