/*
 * Binds a view tree whose root is a CardView and exposes its horizontal list, list container,
 * claim button, finish image, tip container, reward text and a title view. inflate creates the
 * tree from item_mission_read_chapter_layout, optionally adds it to a parent, then hands it to
 * bind. bind checks ten child ids, stores seven of them plus the root, and throws with the missing
 * id's name when any is absent. Callers therefore get either a complete binding or an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.lorrefen.freenovel.R;
import net.lorrefen.freenovel.weight.HorizontalRecyclerView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ChapterMissionBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final HorizontalRecyclerView chapterMissionList;

  @NonNull
  public final FrameLayout chapterMissionListView;

  @NonNull
  public final AppCompatTextView missionClaimButton;

  @NonNull
  public final ImageView missionFinishImage;

  @NonNull
  public final ConstraintLayout missionFinishTipParent;

  @NonNull
  public final AppCompatTextView rewardName;

  /**
   * Kept as a plain View, so bind applies no cast and any widget type under v_card_title is
   * accepted.
   */
  @NonNull
  public final View vCardTitle;

  public ChapterMissionBinding(@NonNull CardView root,
      @NonNull HorizontalRecyclerView chapterMissionList,
      @NonNull FrameLayout chapterMissionListView, @NonNull AppCompatTextView missionClaimButton,
      @NonNull ImageView missionFinishImage,
      @NonNull ConstraintLayout missionFinishTipParent, @NonNull AppCompatTextView rewardName,
      @NonNull View vCardTitle) {
    this.root = root;
    this.chapterMissionList = chapterMissionList;
    this.chapterMissionListView = chapterMissionListView;
    this.missionClaimButton = missionClaimButton;
    this.missionFinishImage = missionFinishImage;
    this.missionFinishTipParent = missionFinishTipParent;
    this.rewardName = rewardName;
    this.vCardTitle = vCardTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  /**
   * parent may be null only when attachToParent is false; when it is true, parent.addView is
   * called on parent directly.
   */
  @NonNull
  public static ChapterMissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent,
    // while the adding is left to the step below.
    View root = inflater.inflate(R.layout.item_mission_read_chapter_layout, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so it is already inside parent when bind looks up its
      // children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChapterMissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chapter_mission_list;
      HorizontalRecyclerView chapterMissionList =
          (HorizontalRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (chapterMissionList == null) {
        break missingId;
      }

      id = R.id.chapter_mission_list_view;
      FrameLayout chapterMissionListView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (chapterMissionListView == null) {
        break missingId;
      }

      id = R.id.mission_card_list_root;
      // mission_card_list_root, mission_finish_tip_des and mission_finish_tip_title are only
      // checked for presence; no field keeps them.
      ConstraintLayout missionCardListRoot =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (missionCardListRoot == null) {
        break missingId;
      }

      id = R.id.mission_claim_button;
      AppCompatTextView missionClaimButton =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (missionClaimButton == null) {
        break missingId;
      }

      id = R.id.mission_finish_image;
      ImageView missionFinishImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (missionFinishImage == null) {
        break missingId;
      }

      id = R.id.mission_finish_tip_des;
      AppCompatTextView missionFinishTipDes =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (missionFinishTipDes == null) {
        break missingId;
      }

      id = R.id.mission_finish_tip_parent;
      ConstraintLayout missionFinishTipParent =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (missionFinishTipParent == null) {
        break missingId;
      }

      id = R.id.mission_finish_tip_title;
      AppCompatTextView missionFinishTipTitle =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (missionFinishTipTitle == null) {
        break missingId;
      }

      id = R.id.reward_name;
      AppCompatTextView rewardName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (rewardName == null) {
        break missingId;
      }

      id = R.id.v_card_title;
      // No cast here, matching the plain View type of vCardTitle.
      View vCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (vCardTitle == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException at this cast, after all ten
      // lookups have passed.
      return new ChapterMissionBinding((CardView) rootView, chapterMissionList,
          chapterMissionListView, missionClaimButton, missionFinishImage, missionFinishTipParent,
          rewardName, vCardTitle);
    }
    // id names the first lookup that failed: if the list and the list view are found but
    // mission_card_list_root is not, the message names mission_card_list_root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
