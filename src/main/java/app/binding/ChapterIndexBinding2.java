/*
 * Binds a chapter-index screen layout: bind looks up seven ids under the given root in order and
 * throws on the first one that is absent. When every id is found, it keeps the chapter total text,
 * list, refresh wrapper, status layout and toolbar, and casts the root to CoordinatorLayout. The
 * content_title and topPanel views are required but not kept.
 */
package app.binding;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import group.deny.free.widgets.StatusLayout;

import androidx.viewbinding.ViewBindings;
import net.lorrefen.freenovel.R;
import net.lorrefen.freenovel.weight.ScrollChildSwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class ChapterIndexBinding2 implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView chaptersTotal;

  /**
   * Filled from the view with id index_list_list.
   */
  @NonNull
  public final ListView indexList;

  /**
   * Filled from index_list_refresh; the lookup needs the view to be this custom
   * ScrollChildSwipeRefreshLayout type.
   */
  @NonNull
  public final ScrollChildSwipeRefreshLayout indexRefresh;

  /**
   * Filled from index_list_state.
   */
  @NonNull
  public final StatusLayout indexState;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Performs no validation; any caller that builds a binding directly is responsible for passing
   * real views.
   */
  public ChapterIndexBinding2(@NonNull CoordinatorLayout rootView,
      @NonNull TextView chaptersTotal, @NonNull ListView indexList,
      @NonNull ScrollChildSwipeRefreshLayout indexRefresh, @NonNull StatusLayout indexState,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.chaptersTotal = chaptersTotal;
    this.indexList = indexList;
    this.indexRefresh = indexRefresh;
    this.indexState = indexState;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChapterIndexBinding2 bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id before searching, so after a break the error path can report the exact
    // id that failed.
    missingId: {
      id = R.id.chapters_total;
      TextView chaptersTotal = ViewBindings.findChildViewById(rootView, id);
      if (chaptersTotal == null) {
        break missingId;
      }

      // Checked only so that a layout without content_title is rejected; the view is then
      // discarded.
      id = R.id.content_title;
      AppCompatTextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.index_list_list;
      ListView indexList = ViewBindings.findChildViewById(rootView, id);
      if (indexList == null) {
        break missingId;
      }

      id = R.id.index_list_refresh;
      ScrollChildSwipeRefreshLayout indexRefresh = ViewBindings.findChildViewById(rootView, id);
      if (indexRefresh == null) {
        break missingId;
      }

      id = R.id.index_list_state;
      StatusLayout indexState = ViewBindings.findChildViewById(rootView, id);
      if (indexState == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This id comes from the com.yalantis.ucrop resource class; a layout lacking a view under it
      // makes bind throw even though the result is not stored.
      id = com.yalantis.ucrop.R.id.topPanel;
      AppBarLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // Casting the root, not searching for it, means the caller must pass the layout's top-level
      // CoordinatorLayout itself.
      return new ChapterIndexBinding2((CoordinatorLayout) rootView, chaptersTotal, indexList,
          indexRefresh, indexState, toolbar);
    }
    // Reached only through a break, with id set to the first missing view, for example
    // index_list_state if the StatusLayout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
