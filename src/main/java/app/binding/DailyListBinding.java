/*
 * Binds a card holding one EpoxyRecyclerView: inflate builds the layout and optionally attaches
 * it, then bind checks for the list and wraps it with the CardView root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBindings;

public final class DailyListBinding implements ViewBinding {
  public final CardView rootView;

  public final EpoxyRecyclerView list;

  public DailyListBinding(CardView rootView, EpoxyRecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * The layout is always inflated unattached so that bind sees the new root, then added by hand
   * when attachToParent is true. That path needs a non-null parent. Passing a parent without
   * attaching still lets the inflater build layout params for the root.
   */
  @NonNull
  public static DailyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_top_fans_group_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_daily;
      EpoxyRecyclerView rvDaily = ViewBindings.findChildViewById(rootView, id);
      if (rvDaily == null) {
        break missingId;
      }

      return new DailyListBinding((CardView) rootView, rvDaily);
    }
    var missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
