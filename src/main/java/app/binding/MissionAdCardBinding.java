/*
 * Binds a card layout that shows a daily title, a list for watching ads, a timer and a complete
 * button. bind finds six children by ID in order and stops at the first absent one. The
 * constructor stores them with the root card, and getRoot hands back that card.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.airbnb.epoxy.EpoxyRecyclerView;

import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;
import net.lorrefen.freenovel.widgets.LimitChronometer;

import androidx.viewbinding.ViewBinding;

public final class MissionAdCardBinding implements ViewBinding {
  public final CardView rootCard;

  /**
   * Held as a plain View because bind takes card_title_bg without a cast, so any view type is
   * accepted there.
   */
  public final View titleBackground;

  public final AppCompatTextView adCompleteButton;

  public final ImageView adFinishIcon;

  /**
   * The layout must hold a LimitChronometer here; any other type under mission_ad_timing throws
   * ClassCastException in bind.
   */
  public final LimitChronometer adTimer;

  public final EpoxyRecyclerView watchAdList;

  public final AppCompatTextView dailyTitleText;

  public MissionAdCardBinding(
      CardView rootCard,
      View titleBackground,
      AppCompatTextView adCompleteButton,
      ImageView adFinishIcon,
      LimitChronometer adTimer,
      EpoxyRecyclerView watchAdList,
      AppCompatTextView dailyTitleText) {
    this.rootCard = rootCard;
    this.titleBackground = titleBackground;
    this.adCompleteButton = adCompleteButton;
    this.adFinishIcon = adFinishIcon;
    this.adTimer = adTimer;
    this.watchAdList = watchAdList;
    this.dailyTitleText = dailyTitleText;
  }

  @Override
  public final View getRoot() {
    return rootCard;
  }

  /**
   * All six lookups are stored, so every required view is reachable from a field. If
   * mission_ad_finish is missing, the break leaves id at that ID and the message names it; the
   * timer, list and title are then never searched.
   */
  @NonNull
  public static MissionAdCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_title_bg;
      View titleBackground = ViewBindings.findChildViewById(rootView, id);
      if (titleBackground == null) {
        break missingId;
      }

      id = R.id.mission_ad_button_complete;
      AppCompatTextView adCompleteButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (adCompleteButton == null) {
        break missingId;
      }

      id = R.id.mission_ad_finish;
      ImageView adFinishIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (adFinishIcon == null) {
        break missingId;
      }

      id = R.id.mission_ad_timing;
      LimitChronometer adTimer = (LimitChronometer) ViewBindings.findChildViewById(rootView, id);
      if (adTimer == null) {
        break missingId;
      }

      id = R.id.rv_watch_ad;
      EpoxyRecyclerView watchAdList = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (watchAdList == null) {
        break missingId;
      }

      id = R.id.tv_daily_title;
      AppCompatTextView dailyTitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (dailyTitleText == null) {
        break missingId;
      }

      // The root must be a CardView, and that cast is checked only after all six children were
      // found.
      return new MissionAdCardBinding(
          (CardView) rootView,
          titleBackground,
          adCompleteButton,
          adFinishIcon,
          adTimer,
          watchAdList,
          dailyTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
