package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.ViewFinder;

import net.lorrefen.freenovel.R;

import ui.ViewBinding;

/**
 * Exposes only the root; the child views are checked for presence but not kept.
 */
public final class SplashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public SplashBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Fails if any of the three children is missing, even though none is stored.
   */
  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_name;
      AppCompatTextView appName = ViewFinder.findView(id, rootView);
      if (appName == null) {
        break missingId;
      }

      id = R.id.bottom_progress;
      View bottomProgress = ViewFinder.findView(id, rootView);
      if (bottomProgress == null) {
        break missingId;
      }
      // Runs the nested layout's own checks, so a view missing inside bottom_progress also makes
      // this bind throw; the result is discarded.
      ProgressViewBinding.bind(bottomProgress);

      id = R.id.splash_logo;
      AppCompatImageView splashLogo = ViewFinder.findView(id, rootView);
      if (splashLogo == null) {
        break missingId;
      }

      return new SplashBinding((ConstraintLayout) rootView);
    }
    // Reached only by a break, naming the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
