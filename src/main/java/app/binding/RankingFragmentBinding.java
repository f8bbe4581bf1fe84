/*
 * Exposes the views of a screen rooted in a CoordinatorLayout: a tab RecyclerView, a
 * NestedScrollableRecyclerView list, a SwipeRefreshLayout and two StatusLayouts. bind looks up
 * five child ids, stores each as a field, and throws with the first missing id's name. getRoot
 * returns the root it was given.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import group.deny.free.widgets.StatusLayout;

import net.lorrefen.freenovel.R;

import elritix.io.component.widget.NestedScrollableRecyclerView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class RankingFragmentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  /**
   * Typed as NestedScrollableRecyclerView, so the view under ranking_fragment_list must be that
   * class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final NestedScrollableRecyclerView rankingFragmentList;

  @NonNull
  public final SwipeRefreshLayout rankingFragmentRefresh;

  /**
   * rankingFragmentState and rankingTabState share one type, so only their ids tell them apart;
   * swapping the ids in the layout swaps the fields with no error.
   */
  @NonNull
  public final StatusLayout rankingFragmentState;

  @NonNull
  public final RecyclerView rankingTabList;

  @NonNull
  public final StatusLayout rankingTabState;

  public RankingFragmentBinding(@NonNull CoordinatorLayout root,
      @NonNull NestedScrollableRecyclerView rankingFragmentList,
      @NonNull SwipeRefreshLayout rankingFragmentRefresh,
      @NonNull StatusLayout rankingFragmentState, @NonNull RecyclerView rankingTabList,
      @NonNull StatusLayout rankingTabState) {
    this.root = root;
    this.rankingFragmentList = rankingFragmentList;
    this.rankingFragmentRefresh = rankingFragmentRefresh;
    this.rankingFragmentState = rankingFragmentState;
    this.rankingTabList = rankingTabList;
    this.rankingTabState = rankingTabState;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static RankingFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each view looked up here is also stored, so the set of required ids matches the set of
      // fields exactly.
      id = R.id.ranking_fragment_list;
      NestedScrollableRecyclerView rankingFragmentList =
          (NestedScrollableRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rankingFragmentList == null) {
        break missingId;
      }

      id = R.id.ranking_fragment_refresh;
      SwipeRefreshLayout rankingFragmentRefresh =
          (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (rankingFragmentRefresh == null) {
        break missingId;
      }

      id = R.id.ranking_fragment_state;
      StatusLayout rankingFragmentState = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (rankingFragmentState == null) {
        break missingId;
      }

      id = R.id.ranking_tab_list;
      RecyclerView rankingTabList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rankingTabList == null) {
        break missingId;
      }

      id = R.id.ranking_tab_state;
      StatusLayout rankingTabState = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (rankingTabState == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root cast comes last.
      return new RankingFragmentBinding((CoordinatorLayout) rootView, rankingFragmentList,
          rankingFragmentRefresh, rankingFragmentState, rankingTabList, rankingTabState);
    }
    // With rankingFragmentList missing, for instance, id still holds R.id.ranking_fragment_list
    // and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
