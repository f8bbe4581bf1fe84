/*
 * Binds a reward dialog layout with a rewards label and a get-it control under a
 * LinearLayoutCompat root; bind requires both children.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBinding;

public final class RewardDialogBinding2 implements ViewBinding {
  public final LinearLayoutCompat rootView;

  /**
   * Typed as AppCompatTextView, not as a button class.
   */
  public final AppCompatTextView getItButton;

  public final AppCompatTextView rewardsText;

  public RewardDialogBinding2(
      LinearLayoutCompat rootView,
      AppCompatTextView getItButton,
      AppCompatTextView rewardsText) {
    this.rootView = rootView;
    this.getItButton = getItButton;
    this.rewardsText = rewardsText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Looks up get_it before tv_rewards, and whichever is missing first is named in the exception,
   * so with both absent the message names get_it.
   */
  @NonNull
  public static RewardDialogBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.get_it;
      AppCompatTextView getItButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (getItButton == null) {
        break missingId;
      }

      id = R.id.tv_rewards;
      AppCompatTextView rewardsText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (rewardsText == null) {
        break missingId;
      }

      // Reached only with both children found; the root must be a LinearLayoutCompat or the cast
      // throws ClassCastException.
      return new RewardDialogBinding2((LinearLayoutCompat) rootView, getItButton, rewardsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
