/*
 * Binds the main screen rooted at a CoordinatorLayout: a search area, a message icon with its
 * badge, and a ViewPager2 with a MagicIndicator. bind checks nine ids in order and throws naming
 * the first absent one. Three of them (blank_view_group, search_image and topPanel) must be
 * present but are not kept, so the binding exposes six children plus the root. The constructor
 * only stores what bind found.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lorrefen.freenovel.R;
import net.lorrefen.freenovel.widgets.TextSwitcherView;

import androidx.viewbinding.ViewBinding;

public final class MainBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Declared as plain View, so any view class under bg_search is accepted.
   */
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

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg_search;
      View bgSearch = ViewBindings.findChildViewById(rootView, id);
      if (bgSearch == null) {
        break missingId;
      }

      // Checked only for presence; the found view is dropped and has no field in this binding.
      id = R.id.blank_view_group;
      RelativeLayout blankViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (blankViewGroup == null) {
        break missingId;
      }

      id = R.id.img_main_message;
      ImageView imgMainMessage = ViewBindings.findChildViewById(rootView, id);
      if (imgMainMessage == null) {
        break missingId;
      }

      id = R.id.main_type_pager;
      ViewPager2 mainTypePager = ViewBindings.findChildViewById(rootView, id);
      if (mainTypePager == null) {
        break missingId;
      }

      id = R.id.main_type_tab;
      MagicIndicator mainTypeTab = ViewBindings.findChildViewById(rootView, id);
      if (mainTypeTab == null) {
        break missingId;
      }

      id = R.id.message_badge;
      TextView messageBadge = ViewBindings.findChildViewById(rootView, id);
      if (messageBadge == null) {
        break missingId;
      }

      id = R.id.search_image;
      AppCompatImageView searchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.search_text_view;
      TextSwitcherView searchTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchTextView == null) {
        break missingId;
      }

      // Another package's R class supplies this id. As with the two unstored checks above, a found
      // view only lets binding continue and is not stored.
      id = com.yalantis.ucrop.R.id.topPanel;
      AppBarLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // Only six of the nine found views reach the constructor; the root is cast last, after every
      // lookup succeeded.
      return new MainBinding((CoordinatorLayout) rootView, bgSearch, imgMainMessage, mainTypePager,
          mainTypeTab, messageBadge, searchTextView);
    }
    // For example, a layout without message_badge stops the walk there, so search_image and later
    // ids are never checked and the message names message_badge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
