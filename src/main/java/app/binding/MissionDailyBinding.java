/*
 * Binds the item_mission_daily layout: a FrameLayout button with separate image and text views,
 * name and description texts, a ProgressBar and a divider view. inflate builds the row with the
 * given parent for layout parameters, adds it only when asked, and passes it to bind. bind casts
 * the root to ConstraintLayout first, then requires seven ids and keeps every view it finds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBindings;

public final class MissionDailyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout missionDailyButton;

  @NonNull
  public final ImageView missionDailyButtonImage;

  @NonNull
  public final AppCompatTextView missionDailyButtonText;

  @NonNull
  public final AppCompatTextView missionDailyDesc;

  @NonNull
  public final AppCompatTextView missionDailyName;

  @NonNull
  public final ProgressBar missionDailyProgress;

  @NonNull
  public final View vDivider;

  /**
   * missionDailyButtonText, missionDailyDesc and missionDailyName share the AppCompatTextView
   * type, so the compiler will not catch those arguments in the wrong order.
   */
  public MissionDailyBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout missionDailyButton, @NonNull ImageView missionDailyButtonImage,
      @NonNull AppCompatTextView missionDailyButtonText,
      @NonNull AppCompatTextView missionDailyDesc, @NonNull AppCompatTextView missionDailyName,
      @NonNull ProgressBar missionDailyProgress, @NonNull View vDivider) {
    this.rootView = rootView;
    this.missionDailyButton = missionDailyButton;
    this.missionDailyButtonImage = missionDailyButtonImage;
    this.missionDailyButtonText = missionDailyButtonText;
    this.missionDailyDesc = missionDailyDesc;
    this.missionDailyName = missionDailyName;
    this.missionDailyProgress = missionDailyProgress;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionDailyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only uses parent for layout parameters. Adding is
    // left to the branch below, so the view is added at most once. parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_mission_daily, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionDailyBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a wrong root type throws ClassCastException before a missing
    // child can be reported.
    ConstraintLayout root = (ConstraintLayout) rootView;
    int id;
    missingId: {
      id = R.id.mission_daily_button;
      FrameLayout missionDailyButton = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (missionDailyButton == null) {
        break missingId;
      }

      id = R.id.mission_daily_button_image;
      ImageView missionDailyButtonImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (missionDailyButtonImage == null) {
        break missingId;
      }

      id = R.id.mission_daily_button_text;
      AppCompatTextView missionDailyButtonText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (missionDailyButtonText == null) {
        break missingId;
      }

      id = R.id.mission_daily_desc;
      AppCompatTextView missionDailyDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (missionDailyDesc == null) {
        break missingId;
      }

      id = R.id.mission_daily_name;
      AppCompatTextView missionDailyName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (missionDailyName == null) {
        break missingId;
      }

      id = R.id.mission_daily_progress;
      ProgressBar missionDailyProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (missionDailyProgress == null) {
        break missingId;
      }

      id = R.id.v_divider;
      // There is no cast here: the divider is kept as a plain View, so any view class under
      // v_divider is accepted.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new MissionDailyBinding(root, missionDailyButton,
          missionDailyButtonImage, missionDailyButtonText, missionDailyDesc, missionDailyName,
          missionDailyProgress, vDivider);
    }
    // For example, if mission_daily_progress is absent, the five earlier ids have passed and the
    // message names mission_daily_progress; v_divider is never checked in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
