package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.ViewFinder;
import net.lorrefen.freenovel.R;
import x5.a_2;

/**
 * Binds a reading mission row; every one of the eleven child views found is kept as a field, so no
 * lookup here is presence-only.
 */
public final class ReadMissionBinding implements a_2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar endReadProgress;

  @NonNull
  public final FrameLayout flRewardValueParent;

  @NonNull
  public final FrameLayout missionDailyButton;

  @NonNull
  public final ImageView missionDailyButtonImage;

  @NonNull
  public final AppCompatTextView missionDailyButtonText;

  @NonNull
  public final AppCompatImageView missionFinish;

  @NonNull
  public final AppCompatTextView missionReadName;

  @NonNull
  public final View missionRewardPoint;

  @NonNull
  public final AppCompatTextView missionRewardValue;

  @NonNull
  public final FrameLayout missionRewardValueParent;

  @NonNull
  public final ProgressBar startReadProgress;

  /**
   * Parameters follow field order; several share types, so swapping two FrameLayout, ProgressBar
   * or AppCompatTextView arguments compiles without error.
   */
  public ReadMissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar endReadProgress, @NonNull FrameLayout flRewardValueParent,
      @NonNull FrameLayout missionDailyButton, @NonNull ImageView missionDailyButtonImage,
      @NonNull AppCompatTextView missionDailyButtonText,
      @NonNull AppCompatImageView missionFinish, @NonNull AppCompatTextView missionReadName,
      @NonNull View missionRewardPoint, @NonNull AppCompatTextView missionRewardValue,
      @NonNull FrameLayout missionRewardValueParent, @NonNull ProgressBar startReadProgress) {
    this.rootView = rootView;
    this.endReadProgress = endReadProgress;
    this.flRewardValueParent = flRewardValueParent;
    this.missionDailyButton = missionDailyButton;
    this.missionDailyButtonImage = missionDailyButtonImage;
    this.missionDailyButtonText = missionDailyButtonText;
    this.missionFinish = missionFinish;
    this.missionReadName = missionReadName;
    this.missionRewardPoint = missionRewardPoint;
    this.missionRewardValue = missionRewardValue;
    this.missionRewardValueParent = missionRewardValueParent;
    this.startReadProgress = startReadProgress;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadMissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.end_read_progress;
      ProgressBar endReadProgress = ViewFinder.findView(id, rootView);
      if (endReadProgress == null) {
        break missingId;
      }

      // Both fl_reward_value_parent and mission_reward_value_parent are required; they are
      // distinct IDs bound to distinct fields.
      id = R.id.fl_reward_value_parent;
      FrameLayout flRewardValueParent = ViewFinder.findView(id, rootView);
      if (flRewardValueParent == null) {
        break missingId;
      }

      id = R.id.mission_daily_button;
      FrameLayout missionDailyButton = ViewFinder.findView(id, rootView);
      if (missionDailyButton == null) {
        break missingId;
      }

      id = R.id.mission_daily_button_image;
      ImageView missionDailyButtonImage = ViewFinder.findView(id, rootView);
      if (missionDailyButtonImage == null) {
        break missingId;
      }

      id = R.id.mission_daily_button_text;
      AppCompatTextView missionDailyButtonText = ViewFinder.findView(id, rootView);
      if (missionDailyButtonText == null) {
        break missingId;
      }

      id = R.id.mission_finish;
      AppCompatImageView missionFinish = ViewFinder.findView(id, rootView);
      if (missionFinish == null) {
        break missingId;
      }

      id = R.id.mission_read_name;
      AppCompatTextView missionReadName = ViewFinder.findView(id, rootView);
      if (missionReadName == null) {
        break missingId;
      }

      // Typed as plain View, so any view class under this ID satisfies the lookup.
      id = R.id.mission_reward_point;
      View missionRewardPoint = ViewFinder.findView(id, rootView);
      if (missionRewardPoint == null) {
        break missingId;
      }

      id = R.id.mission_reward_value;
      AppCompatTextView missionRewardValue = ViewFinder.findView(id, rootView);
      if (missionRewardValue == null) {
        break missingId;
      }

      id = R.id.mission_reward_value_parent;
      FrameLayout missionRewardValueParent = ViewFinder.findView(id, rootView);
      if (missionRewardValueParent == null) {
        break missingId;
      }

      id = R.id.start_read_progress;
      ProgressBar startReadProgress = ViewFinder.findView(id, rootView);
      if (startReadProgress == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ReadMissionBinding((ConstraintLayout) rootView, endReadProgress,
          flRewardValueParent, missionDailyButton, missionDailyButtonImage, missionDailyButtonText,
          missionFinish, missionReadName, missionRewardPoint, missionRewardValue,
          missionRewardValueParent, startReadProgress);
    }
    // Only reached by break, so id here is always the ID whose view was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
