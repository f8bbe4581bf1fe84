/*
 * Resolves the views of a ConstraintLayout panel and exposes three of them: a divider, a
 * continue-reading text and a background view. bind requires eight ids to be present and checks
 * them in a fixed order, but passes only those three to the constructor. The other five are looked
 * up solely so that a layout lacking any of them ends in an exception instead of a binding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;

public final class ContinueReadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvContinueReading;

  @NonNull
  public final View viewBg;

  public ContinueReadingBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView tvContinueReading, @NonNull View viewBg) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvContinueReading = tvContinueReading;
    this.viewBg = viewBg;
  }


  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  @SuppressWarnings("ResourceType")
  public static ContinueReadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      // Typed as View, so the lookup does no cast and any widget with this id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // layout_text_area, layout_tip, pop_comment, pop_report and tv_tip are not stored in any
      // field, yet a null result for any of them still aborts the bind.
      id = R.id.layout_text_area;
      ConstraintLayout layoutTextArea = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTextArea == null) {
        break missingId;
      }

      id = R.id.layout_tip;
      ConstraintLayout layoutTip = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTip == null) {
        break missingId;
      }

      id = R.id.pop_comment;
      AppCompatTextView popComment = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (popComment == null) {
        break missingId;
      }

      id = R.id.pop_report;
      AppCompatTextView popReport = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (popReport == null) {
        break missingId;
      }

      id = R.id.tv_continue_reading;
      TextView tvContinueReading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContinueReading == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout; otherwise this cast throws ClassCastException
      // even after all eight lookups have succeeded.
      return new ContinueReadingBinding((ConstraintLayout) rootView, divider, tvContinueReading,
          viewBg);
    }
    // id names the first of the eight lookups that returned null, because every step assigns id
    // before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
