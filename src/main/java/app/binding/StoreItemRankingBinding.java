/*
 * Binds a store ranking item: a ConstraintLayout root with a LinearLayoutCompat of rankings and a
 * title text. bind also requires a ranking_tv text view but keeps only rankings and titleName. It
 * throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;

public final class StoreItemRankingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayoutCompat rankings;

  @NonNull
  public final TextView titleName;

  public StoreItemRankingBinding(@NonNull ConstraintLayout root,
      @NonNull LinearLayoutCompat rankings, @NonNull TextView titleName) {
    this.root = root;
    this.rankings = rankings;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static StoreItemRankingBinding bind(@NonNull View rootView) {

    int id;
    missingId: {
      // ranking_tv is checked first, so its absence is the one reported even if other children are
      // also missing. The found view is then dropped.
      id = R.id.ranking_tv;
      AppCompatTextView rankingTv = ViewBindings.findChildViewById(rootView, R.id.ranking_tv);
      if (rankingTv == null) {
        break missingId;
      }

      id = R.id.store_item_all_rankings;
      LinearLayoutCompat rankings = ViewBindings.findChildViewById(rootView, R.id.store_item_all_rankings);
      if (rankings == null) {
        break missingId;
      }

      // The cast comes before the title lookup, so a wrong root type throws ClassCastException
      // before store_item_title_name is searched.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.store_item_title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, R.id.store_item_title_name);
      if (titleName == null) {
        break missingId;
      }

      return new StoreItemRankingBinding(root, rankings, titleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
