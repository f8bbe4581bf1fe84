/*
 * Gives typed access to a layout with a ConstraintLayout root holding a nested ConstraintLayout,
 * an image, a LottieAnimationView and a text. bind requires four descendants but keeps only the
 * AppCompatImageView and the AppCompatTextView. It throws naming the first one missing.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBinding;

public final class RewardsAnimBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView rewardsAnimImg;

  public final AppCompatTextView rewardsAnimText;

  public RewardsAnimBinding(ConstraintLayout rootView,
      AppCompatImageView rewardsAnimImg, AppCompatTextView rewardsAnimText) {
    this.rootView = rootView;
    this.rewardsAnimImg = rewardsAnimImg;
    this.rewardsAnimText = rewardsAnimText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardsAnimBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of the wrong type fails with
      // ClassCastException before any id is checked, and id is never read.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      // rewards_anim is a ConstraintLayout inside the root, not the root itself; it is checked and
      // then dropped.
      id = R.id.rewards_anim;
      ConstraintLayout rewardsAnim = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.rewards_anim);
      if (rewardsAnim == null) {
        break missingId;
      }

      id = R.id.rewards_anim_img;
      AppCompatImageView rewardsAnimImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.rewards_anim_img);
      if (rewardsAnimImg == null) {
        break missingId;
      }

      // The Lottie view must exist but is not stored, so callers cannot reach it through this
      // binding.
      id = R.id.rewards_anim_lottie;
      LottieAnimationView rewardsAnimLottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.rewards_anim_lottie);
      if (rewardsAnimLottie == null) {
        break missingId;
      }

      id = R.id.rewards_anim_text;
      AppCompatTextView rewardsAnimText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.rewards_anim_text);
      if (rewardsAnimText == null) {
        break missingId;
      }

      // Only the root and two children are handed over; the nested layout and the Lottie view are
      // discarded.
      return new RewardsAnimBinding(rootView1, rewardsAnimImg, rewardsAnimText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
