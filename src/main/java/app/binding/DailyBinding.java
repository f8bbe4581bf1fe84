/*
 * Binds the item_mission_daily_group_layout layout, whose root is a CardView, to an
 * EpoxyRecyclerView and a title text. inflate builds the view with the given parent for layout
 * parameters, optionally adds it, and then hands it to bind, which requires both child ids.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBindings;

public final class DailyBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final EpoxyRecyclerView rvDaily;

  @NonNull
  public final AppCompatTextView tvDailyTitle;

  public DailyBinding(@NonNull CardView rootView, @NonNull EpoxyRecyclerView rvDaily,
      @NonNull AppCompatTextView tvDailyTitle) {
    this.rootView = rootView;
    this.rvDaily = rvDaily;
    this.tvDailyTitle = tvDailyTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from parent
    // without adding the view, so the add below happens at most once. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_mission_daily_group_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_daily;
      EpoxyRecyclerView rvDaily = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvDaily == null) {
        break missingId;
      }

      id = R.id.tv_daily_title;
      AppCompatTextView tvDailyTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDailyTitle == null) {
        break missingId;
      }

      // The root is cast to CardView here, after both lookups have passed.
      return new DailyBinding((CardView) rootView, rvDaily, tvDailyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
