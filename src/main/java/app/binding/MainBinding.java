package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.util.ViewFinder;

import com.google.android.material.appbar.AppBarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lorrefen.freenovel.R;
import net.lorrefen.freenovel.widgets.TextSwitcherView;

import ui.ViewBinding;

/**
 * Holds the views of the main screen; the root must be a CoordinatorLayout.
 */
public final class MainBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final View bgSearch;

  @NonNull
  public final ImageView imgMainMessage;

  @NonNull
  public final ViewPager2 mainTypePager;

  @NonNull
  public final MagicIndicator mainTypeTab;

  @NonNull
  public final TextView messageBadge;

  @NonNull
  public final TextSwitcherView searchTextView;

  public MainBinding(@NonNull CoordinatorLayout rootView, @NonNull View bgSearch,
      @NonNull ImageView imgMainMessage, @NonNull ViewPager2 mainTypePager,
      @NonNull MagicIndicator mainTypeTab, @NonNull TextView messageBadge,
      @NonNull TextSwitcherView searchTextView) {
    this.rootView = rootView;
    this.bgSearch = bgSearch;
    this.imgMainMessage = imgMainMessage;
    this.mainTypePager = mainTypePager;
    this.mainTypeTab = mainTypeTab;
    this.messageBadge = messageBadge;
    this.searchTextView = searchTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Nine children are required but only six are stored. blank_view_group, search_image and
   * topPanel are checked for presence and then dropped, so removing any of them from the layout
   * still makes bind() throw.
   */
  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg_search;
      View bgSearch = ViewFinder.findView(id, rootView);
      if (bgSearch == null) {
        break missingId;
      }

      id = R.id.blank_view_group;
      RelativeLayout blankViewGroup = ViewFinder.findView(id, rootView);
      if (blankViewGroup == null) {
        break missingId;
      }

      id = R.id.img_main_message;
      ImageView imgMainMessage = ViewFinder.findView(id, rootView);
      if (imgMainMessage == null) {
        break missingId;
      }

      id = R.id.main_type_pager;
      ViewPager2 mainTypePager = ViewFinder.findView(id, rootView);
      if (mainTypePager == null) {
        break missingId;
      }

      id = R.id.main_type_tab;
      MagicIndicator mainTypeTab = ViewFinder.findView(id, rootView);
      if (mainTypeTab == null) {
        break missingId;
      }

      id = R.id.message_badge;
      TextView messageBadge = ViewFinder.findView(id, rootView);
      if (messageBadge == null) {
        break missingId;
      }

      id = R.id.search_image;
      AppCompatImageView searchImage = ViewFinder.findView(id, rootView);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.search_text_view;
      TextSwitcherView searchTextView = ViewFinder.findView(id, rootView);
      if (searchTextView == null) {
        break missingId;
      }

      // This ID comes from another library's R class, as in the audio detail binding; it is
      // required but not kept in a field.
      id = com.yalantis.ucrop.R.id.topPanel;
      AppBarLayout topPanel = ViewFinder.findView(id, rootView);
      if (topPanel == null) {
        break missingId;
      }

      // The three checked-only views are absent here; only the stored six go to the constructor.
      return new MainBinding((CoordinatorLayout) rootView, bgSearch, imgMainMessage, mainTypePager,
          mainTypeTab, messageBadge, searchTextView);
    }
    // Reached only by a break, naming the first ID not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
