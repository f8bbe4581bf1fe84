/*
 * Binds the premium_log_fragment layout, a CoordinatorLayout root holding a RecyclerView list, a
 * StatusLayout, the app's ScrollChildSwipeRefreshLayout and a toolbar. inflate uses the parent for
 * layout parameters, adds the view only on request and hands it to bind. bind casts the root
 * first, then checks five ids and keeps four; the fifth is an AppBarLayout found under an id from
 * the ucrop library's R class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import group.deny.free.widgets.StatusLayout;

import net.lorrefen.freenovel.R;
import net.lorrefen.freenovel.weight.ScrollChildSwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;

public final class PremiumListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView productList;

  @NonNull
  public final StatusLayout productPageState;

  @NonNull
  public final ScrollChildSwipeRefreshLayout premiumListRefresh;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Toolbar comes first here, ahead of rootView, unlike the field order and the other bindings.
   * Every argument has a distinct type, so a misordered call fails to compile.
   */
  public PremiumListBinding(@NonNull Toolbar toolbar, @NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView productList, @NonNull StatusLayout productPageState,
      @NonNull ScrollChildSwipeRefreshLayout premiumListRefresh) {
    this.rootView = rootView;
    this.productList = productList;
    this.productPageState = productPageState;
    this.premiumListRefresh = premiumListRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater still reads layout parameters from parent. parent must
    // be non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.premium_log_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumListBinding bind(@NonNull View rootView) {
    CoordinatorLayout root = (CoordinatorLayout) rootView;
    int id;
    missingId: {
      id = R.id.premium_list_refresh;
      ScrollChildSwipeRefreshLayout premiumListRefresh =
          (ScrollChildSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (premiumListRefresh == null) {
        break missingId;
      }

      id = R.id.product_list;
      RecyclerView productList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (productList == null) {
        break missingId;
      }

      id = R.id.product_page_state;
      StatusLayout productPageState = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (productPageState == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // topPanel is only checked, not stored. As the last lookup, it is reported only when the
      // four stored views were all found.
      id = com.yalantis.ucrop.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      return new PremiumListBinding(toolbar, root, productList, productPageState,
          premiumListRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
