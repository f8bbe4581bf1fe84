/*
 * Binds the exchange_frag layout. Its CoordinatorLayout root holds a toolbar inside an app bar, a
 * swipe-refresh container, a status layout and an Epoxy list. inflate creates the tree unattached,
 * optionally adds it to the parent, then calls bind. bind resolves each child by id and throws on
 * the first one that is absent. The binding keeps the root plus four of the five checked children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

import group.deny.free.widgets.StatusLayout;

import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;
import net.lorrefen.freenovel.weight.ScrollChildSwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class ExchangeBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final EpoxyRecyclerView exchangeList;

  @NonNull
  public final ScrollChildSwipeRefreshLayout missionRefresh;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final Toolbar toolbar;

  public ExchangeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EpoxyRecyclerView exchangeList, @NonNull ScrollChildSwipeRefreshLayout missionRefresh,
      @NonNull StatusLayout statusLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.exchangeList = exchangeList;
    this.missionRefresh = missionRefresh;
    this.statusLayout = statusLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, parent must be non-null, because addView is called on it directly;
   * the inflate call itself only uses parent for layout params.
   */
  @NonNull
  public static ExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.exchange_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search rootView's descendants in the order below; the first missing id ends the block
   * and is reported.
   */
  @NonNull
  public static ExchangeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.exchange_list;
      EpoxyRecyclerView exchangeList = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (exchangeList == null) {
        break missingId;
      }

      id = R.id.mission_refresh;
      ScrollChildSwipeRefreshLayout missionRefresh =
          (ScrollChildSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (missionRefresh == null) {
        break missingId;
      }

      id = R.id.status_layout;
      StatusLayout statusLayout = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // topPanel is checked for presence only and has no field in the binding. Its id comes from
      // the ucrop library's R class rather than the app's R.
      id = com.yalantis.ucrop.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, so binding a root of another type throws
      // ClassCastException, but only after all the lookups have passed.
      return new ExchangeBinding((CoordinatorLayout) rootView, exchangeList, missionRefresh,
          statusLayout, toolbar);
    }
    // id still holds the last value assigned before the break, which is the id whose lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
