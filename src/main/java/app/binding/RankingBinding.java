/*
 * Binds a ranking screen layout containing a search icon, a divider view, a ViewPager2, a status
 * layout, a tab indicator and an app bar. bind checks eight ids under the root in a fixed order,
 * throwing on the first one it cannot find. It keeps six of those views plus the root, cast to
 * CoordinatorLayout. The toolbar and toolbar_title views must exist but are not stored.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import group.deny.free.widgets.StatusLayout;

import androidx.viewbinding.ViewBindings;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lorrefen.freenovel.R;
import androidx.viewbinding.ViewBinding;

public final class RankingBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageView rankSearch;

  /**
   * Typed as plain View, so the layout may use any view class under ranking_line.
   */
  @NonNull
  public final View rankingLine;

  @NonNull
  public final ViewPager2 rankingPager;

  @NonNull
  public final StatusLayout rankingState;

  /**
   * Filled from ranking_tab; the lookup requires a MagicIndicator there.
   */
  @NonNull
  public final MagicIndicator rankingTab;

  /**
   * Filled from the view whose id is taken from the com.yalantis.ucrop resource class, not from
   * the app's own R.
   */
  @NonNull
  public final AppBarLayout topPanel;

  /**
   * Assigns fields without checks; bind is what ensures each argument came from an existing view.
   */
  public RankingBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView rankSearch,
      @NonNull View rankingLine, @NonNull ViewPager2 rankingPager,
      @NonNull StatusLayout rankingState, @NonNull MagicIndicator rankingTab,
      @NonNull AppBarLayout topPanel) {
    this.rootView = rootView;
    this.rankSearch = rankSearch;
    this.rankingLine = rankingLine;
    this.rankingPager = rankingPager;
    this.rankingState = rankingState;
    this.rankingTab = rankingTab;
    this.topPanel = topPanel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block to the error path below, leaving id at the value
    // that failed.
    missingId: {
      id = R.id.rank_search;
      ImageView rankSearch = ViewBindings.findChildViewById(rootView, id);
      if (rankSearch == null) {
        break missingId;
      }

      id = R.id.ranking_line;
      View rankingLine = ViewBindings.findChildViewById(rootView, id);
      if (rankingLine == null) {
        break missingId;
      }

      id = R.id.ranking_pager;
      ViewPager2 rankingPager = ViewBindings.findChildViewById(rootView, id);
      if (rankingPager == null) {
        break missingId;
      }

      id = R.id.ranking_state;
      StatusLayout rankingState = ViewBindings.findChildViewById(rootView, id);
      if (rankingState == null) {
        break missingId;
      }

      id = R.id.ranking_tab;
      MagicIndicator rankingTab = ViewBindings.findChildViewById(rootView, id);
      if (rankingTab == null) {
        break missingId;
      }

      // toolbar and toolbar_title are looked up only as required-presence checks; neither is
      // passed to the constructor.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = com.yalantis.ucrop.R.id.topPanel;
      AppBarLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a CoordinatorLayout, even when all
      // eight children were found.
      return new RankingBinding((CoordinatorLayout) rootView, rankSearch, rankingLine, rankingPager,
          rankingState, rankingTab, topPanel);
    }
    // Example: with ranking_pager missing, the loop of checks stops at the third id, so the
    // message names ranking_pager and later ids are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
