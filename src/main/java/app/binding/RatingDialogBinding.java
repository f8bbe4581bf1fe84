package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.util.ViewFinder;
import net.lorrefen.freenovel.R;
import x5.a_2;

/**
 * Holds the views of a rating dialog; all four references are non-null once built through bind.
 */
public final class RatingDialogBinding implements a_2 {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageButton close;

  @NonNull
  public final TextView suggesting;

  @NonNull
  public final TextView toRate;

  /**
   * Argument order differs from field order: the root comes last here, so callers must pass it in
   * this position.
   */
  public RatingDialogBinding(@NonNull TextView suggesting, @NonNull TextView toRate,
      @NonNull AppCompatImageButton close, @NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
    this.close = close;
    this.suggesting = suggesting;
    this.toRate = toRate;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID before searching, so on a miss id names the first view not found.
    missingId: {
      id = R.id.close;
      AppCompatImageButton close = ViewFinder.findView(id, rootView);
      if (close == null) {
        break missingId;
      }

      // Looked up only to require its presence; the binding keeps no reference to it.
      id = R.id.rating_title;
      TextView ratingTitle = ViewFinder.findView(id, rootView);
      if (ratingTitle == null) {
        break missingId;
      }

      id = R.id.suggesting;
      TextView suggesting = ViewFinder.findView(id, rootView);
      if (suggesting == null) {
        break missingId;
      }

      id = R.id.to_rate;
      TextView toRate = ViewFinder.findView(id, rootView);
      if (toRate == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat or this cast throws ClassCastException.
      return new RatingDialogBinding(suggesting, toRate, close, (LinearLayoutCompat) rootView);
    }
    // Reached only by a break, with id holding the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
