/*
 * Maps a layout with a CoordinatorLayout root onto ten child views: a current-type label, a text
 * input with its count, a submit text, an image grid with its count, a toolbar and three type
 * containers. There is no inflate, so the caller inflates the layout and passes the root to bind.
 * bind looks up twelve ids in order, throws at the first missing one, and keeps ten;
 * tv_feedback_des_title and type_title must exist but are not stored.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBindings;

public final class FeedbackBinding2 implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatTextView curType;

  @NonNull
  public final TextView feedBackEditCount;

  @NonNull
  public final AppCompatEditText feedBackEditInput;

  @NonNull
  public final AppCompatTextView feedBackSubmit;

  @NonNull
  public final RecyclerView imgGrid;

  @NonNull
  public final TextView imgGridCount;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout typeListGroup;

  @NonNull
  public final LinearLayoutCompat typeGroup;

  @NonNull
  public final LinearLayout typeTitleContainer;

  /**
   * typeGroup comes before typeListGroup here, although the fields are declared the other way
   * round. typeListGroup and typeTitleContainer are both LinearLayout, so swapping those two
   * arguments would compile and bind the wrong containers.
   */
  public FeedbackBinding2(@NonNull CoordinatorLayout rootView, @NonNull AppCompatTextView curType,
      @NonNull TextView feedBackEditCount, @NonNull AppCompatEditText feedBackEditInput,
      @NonNull AppCompatTextView feedBackSubmit, @NonNull RecyclerView imgGrid,
      @NonNull TextView imgGridCount, @NonNull Toolbar toolbar,
      @NonNull LinearLayoutCompat typeGroup, @NonNull LinearLayout typeListGroup,
      @NonNull LinearLayout typeTitleContainer) {
    this.rootView = rootView;
    this.curType = curType;
    this.feedBackEditCount = feedBackEditCount;
    this.feedBackEditInput = feedBackEditInput;
    this.feedBackSubmit = feedBackSubmit;
    this.imgGrid = imgGrid;
    this.imgGridCount = imgGridCount;
    this.toolbar = toolbar;
    this.typeListGroup = typeListGroup;
    this.typeGroup = typeGroup;
    this.typeTitleContainer = typeTitleContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cur_type;
      AppCompatTextView curType = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (curType == null) {
        break missingId;
      }

      // The root cast runs only after cur_type is found. A missing cur_type is therefore reported
      // as a missing view even when the root is not a CoordinatorLayout, while any later missing
      // id is reported only if this cast succeeds.
      CoordinatorLayout rootView2 = (CoordinatorLayout) rootView;

      id = R.id.feed_back_edit_count;
      TextView feedBackEditCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (feedBackEditCount == null) {
        break missingId;
      }

      id = R.id.feed_back_edit_input;
      AppCompatEditText feedBackEditInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (feedBackEditInput == null) {
        break missingId;
      }

      id = R.id.feed_back_submit;
      AppCompatTextView feedBackSubmit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (feedBackSubmit == null) {
        break missingId;
      }

      id = R.id.img_grid;
      RecyclerView imgGrid = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (imgGrid == null) {
        break missingId;
      }

      id = R.id.img_grid_count;
      TextView imgGridCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (imgGridCount == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // tv_feedback_des_title is required, but the view is dropped after the check.
      id = R.id.tv_feedback_des_title;
      AppCompatTextView tvFeedbackDesTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackDesTitle == null) {
        break missingId;
      }

      id = R.id.type_group;
      LinearLayoutCompat typeGroup = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (typeGroup == null) {
        break missingId;
      }

      id = R.id.type_list_group;
      LinearLayout typeListGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (typeListGroup == null) {
        break missingId;
      }

      // type_title likewise only has to exist; callers cannot reach it through this binding.
      id = R.id.type_title;
      AppCompatTextView typeTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (typeTitle == null) {
        break missingId;
      }

      id = R.id.type_title_container;
      LinearLayout typeTitleContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (typeTitleContainer == null) {
        break missingId;
      }

      // rootView2 is the already-cast root, so no second cast happens here.
      return new FeedbackBinding2(rootView2, curType, feedBackEditCount,
          feedBackEditInput, feedBackSubmit, imgGrid, imgGridCount, toolbar, typeGroup,
          typeListGroup, typeTitleContainer);
    }
    // For example, a layout without img_grid_count passes the first five lookups and throws with
    // img_grid_count's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
