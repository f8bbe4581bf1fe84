/*
 * Binds one mission row layout, item_mission_read, with a ConstraintLayout root. The row holds
 * start and end progress bars, reward value containers, a daily button made of an image and a
 * label, a finish mark, a name and a reward marker. inflate creates the row from that layout and
 * then hands it to bind. bind looks up all eleven child ids and stores every one. Unlike the other
 * bindings shown, no view is checked and then dropped, so the constructor receives all eleven
 * views.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import net.lorrefen.freenovel.R;
import androidx.viewbinding.ViewBinding;

public final class ReadMissionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from end_read_progress, one of two ProgressBar fields in the row.
   */
  @NonNull
  public final ProgressBar endReadProgress;

  /**
   * Filled from fl_reward_value_parent, a separate container from missionRewardValueParent; the
   * two ids must differ in the layout.
   */
  @NonNull
  public final FrameLayout flRewardValueParent;

  /**
   * The daily button is a FrameLayout container, with its image and text kept as the next two
   * fields.
   */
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

  /**
   * Typed as plain View, so any view class can sit under mission_reward_point.
   */
  @NonNull
  public final View missionRewardPoint;

  @NonNull
  public final AppCompatTextView missionRewardValue;

  @NonNull
  public final FrameLayout missionRewardValueParent;

  @NonNull
  public final ProgressBar startReadProgress;

  /**
   * Stores the eleven views without checking them; bind is the route that proves each exists.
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

  /**
   * The parent may be null only when attachToParent is false, because the true branch calls
   * addView on it.
   */
  @NonNull
  public static ReadMissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // type without adding the view yet. The return value is then the row root rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_mission_read, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, keeps the return value pointed at the row's own root,
      // which bind needs in order to cast it to ConstraintLayout.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadMissionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break carries the failing id to the error path.
    missingId: {
      id = R.id.end_read_progress;
      ProgressBar endReadProgress = ViewBindings.findChildViewById(rootView, id);
      if (endReadProgress == null) {
        break missingId;
      }

      id = R.id.fl_reward_value_parent;
      FrameLayout flRewardValueParent = ViewBindings.findChildViewById(rootView, id);
      if (flRewardValueParent == null) {
        break missingId;
      }

      id = R.id.mission_daily_button;
      FrameLayout missionDailyButton = ViewBindings.findChildViewById(rootView, id);
      if (missionDailyButton == null) {
        break missingId;
      }

      id = R.id.mission_daily_button_image;
      ImageView missionDailyButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (missionDailyButtonImage == null) {
        break missingId;
      }

      id = R.id.mission_daily_button_text;
      AppCompatTextView missionDailyButtonText = ViewBindings.findChildViewById(rootView, id);
      if (missionDailyButtonText == null) {
        break missingId;
      }

      id = R.id.mission_finish;
      AppCompatImageView missionFinish = ViewBindings.findChildViewById(rootView, id);
      if (missionFinish == null) {
        break missingId;
      }

      id = R.id.mission_read_name;
      AppCompatTextView missionReadName = ViewBindings.findChildViewById(rootView, id);
      if (missionReadName == null) {
        break missingId;
      }

      id = R.id.mission_reward_point;
      View missionRewardPoint = ViewBindings.findChildViewById(rootView, id);
      if (missionRewardPoint == null) {
        break missingId;
      }

      id = R.id.mission_reward_value;
      AppCompatTextView missionRewardValue = ViewBindings.findChildViewById(rootView, id);
      if (missionRewardValue == null) {
        break missingId;
      }

      id = R.id.mission_reward_value_parent;
      FrameLayout missionRewardValueParent = ViewBindings.findChildViewById(rootView, id);
      if (missionRewardValueParent == null) {
        break missingId;
      }

      // Last check; a row missing only start_read_progress still fails after all ten earlier
      // lookups have succeeded.
      id = R.id.start_read_progress;
      ProgressBar startReadProgress = ViewBindings.findChildViewById(rootView, id);
      if (startReadProgress == null) {
        break missingId;
      }

      // The root is cast, not searched, so the inflated layout's top-level element must be a
      // ConstraintLayout.
      return new ReadMissionBinding((ConstraintLayout) rootView, endReadProgress,
          flRewardValueParent, missionDailyButton, missionDailyButtonImage, missionDailyButtonText,
          missionFinish, missionReadName, missionRewardPoint, missionRewardValue,
          missionRewardValueParent, startReadProgress);
    }
    // Example: if the layout lacks mission_finish, the sixth lookup breaks, and the message names
    // mission_finish.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
