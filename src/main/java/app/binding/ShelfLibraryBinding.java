/*
 * Gives typed access to a shelf screen under a CoordinatorLayout root. It holds a title row, a
 * StatusLayout, a BannerView and a CardView, a selection ConstraintLayout, three
 * AppCompatTextViews, a RecyclerView and a toolbar. bind resolves eleven descendants in a fixed
 * order, stores ten of them, and throws naming the first one absent. The AppBarLayout is only
 * checked for presence.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import group.deny.free.widgets.StatusLayout;

import net.lorrefen.freenovel.R;

import elritix.io.component.widget.BannerView;

import androidx.viewbinding.ViewBinding;

public final class ShelfLibraryBinding implements ViewBinding {
  /**
   * The view given to bind, cast to CoordinatorLayout only when the binding is built; getRoot
   * returns it.
   */
  public final CoordinatorLayout rootView;

  public final LinearLayout layoutTitle;

  public final StatusLayout libraryListState;

  public final BannerView libraryRecommendBanner;

  public final CardView libraryRecommendBannerCard;

  public final AppCompatTextView selectAll;

  public final AppCompatTextView selectCancel;

  public final ConstraintLayout selectGroup;

  public final AppCompatTextView shelfDelete;

  public final RecyclerView shelfList;

  public final Toolbar toolbar;

  /**
   * Assigns the eleven views as given, with no checks. Code that calls this directly, rather than
   * through bind, has no guarantee that any field is non-null.
   */
  public ShelfLibraryBinding(CoordinatorLayout rootView, LinearLayout layoutTitle,
      StatusLayout libraryListState, BannerView libraryRecommendBanner,
      CardView libraryRecommendBannerCard, AppCompatTextView selectAll,
      AppCompatTextView selectCancel, ConstraintLayout selectGroup,
      AppCompatTextView shelfDelete, RecyclerView shelfList,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.libraryListState = libraryListState;
    this.libraryRecommendBanner = libraryRecommendBanner;
    this.libraryRecommendBannerCard = libraryRecommendBannerCard;
    this.selectAll = selectAll;
    this.selectCancel = selectCancel;
    this.selectGroup = selectGroup;
    this.shelfDelete = shelfDelete;
    this.shelfList = shelfList;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Precondition: the root must be a CoordinatorLayout. Each cast below throws ClassCastException
   * if a found view has a different class, which is separate from the NullPointerException thrown
   * for a missing id.
   */
  @NonNull
  public static ShelfLibraryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.layout_title;
      LinearLayout layoutTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_title);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.library_list_state;
      StatusLayout libraryListState = (StatusLayout) ViewBindings.findChildViewById(rootView, R.id.library_list_state);
      if (libraryListState == null) {
        break missingId;
      }

      // The banner and its CardView are separate required entries; if either is missing, bind
      // aborts.
      id = R.id.library_recommend_banner;
      BannerView libraryRecommendBanner = (BannerView) ViewBindings.findChildViewById(rootView, R.id.library_recommend_banner);
      if (libraryRecommendBanner == null) {
        break missingId;
      }

      id = R.id.library_recommend_banner_card;
      CardView libraryRecommendBannerCard = (CardView) ViewBindings.findChildViewById(rootView, R.id.library_recommend_banner_card);
      if (libraryRecommendBannerCard == null) {
        break missingId;
      }

      id = R.id.select_all;
      AppCompatTextView selectAll = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.select_all);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.select_cancel;
      AppCompatTextView selectCancel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.select_cancel);
      if (selectCancel == null) {
        break missingId;
      }

      id = R.id.select_group;
      ConstraintLayout selectGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.select_group);
      if (selectGroup == null) {
        break missingId;
      }

      id = R.id.shelf_delete;
      AppCompatTextView shelfDelete = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.shelf_delete);
      if (shelfDelete == null) {
        break missingId;
      }

      id = R.id.shelf_list;
      RecyclerView shelfList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.shelf_list);
      if (shelfList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The id constant is read from the ucrop library's R class. The view found must be an
      // AppBarLayout, and it is dropped after the check.
      id = com.yalantis.ucrop.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, com.yalantis.ucrop.R.id.topPanel);
      if (topPanel == null) {
        break missingId;
      }

      // Argument order follows the constructor exactly; topPanel is not passed.
      return new ShelfLibraryBinding((CoordinatorLayout) rootView, layoutTitle, libraryListState,
          libraryRecommendBanner, libraryRecommendBannerCard, selectAll, selectCancel, selectGroup,
          shelfDelete, shelfList, toolbar);
    }
    // For example, a layout missing select_group passes six checks, id is then R.id.select_group,
    // and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
