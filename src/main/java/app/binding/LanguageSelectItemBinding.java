/*
 * Binds a list row whose ConstraintLayout root also serves as the item layout, plus a check image
 * and a text. bind resolves the two children by id and reuses the root for the layout field,
 * throwing for whichever child id is missing.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;

public final class LanguageSelectItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView languageSelectItemCheck;

  @NonNull
  public final ConstraintLayout languageSelectItemLayout;

  @NonNull
  public final AppCompatTextView languageSelectItemText;

  public LanguageSelectItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView languageSelectItemCheck,
      @NonNull ConstraintLayout languageSelectItemLayout,
      @NonNull AppCompatTextView languageSelectItemText) {
    this.rootView = rootView;
    this.languageSelectItemCheck = languageSelectItemCheck;
    this.languageSelectItemLayout = languageSelectItemLayout;
    this.languageSelectItemText = languageSelectItemText;
  }


  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  @SuppressWarnings("ResourceType")
  public static LanguageSelectItemBinding bind(@NonNull View rootView) {
    // Only two ids are looked up, so on failure id is either language_select_item_check or
    // language_select_item_text.
    int id;
    missingId: {
      id = R.id.language_select_item_check;
      AppCompatImageView languageSelectItemCheck = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (languageSelectItemCheck == null) {
        break missingId;
      }

      // The root is assigned directly because findChildViewById never matches the root view
      // itself. As a result, rootView and languageSelectItemLayout reference the same object.
      ConstraintLayout languageSelectItemLayout = (ConstraintLayout) rootView;

      id = R.id.language_select_item_text;
      AppCompatTextView languageSelectItemText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (languageSelectItemText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout has already failed the cast above, before the text
      // lookup runs.
      return new LanguageSelectItemBinding((ConstraintLayout) rootView, languageSelectItemCheck,
          languageSelectItemLayout, languageSelectItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
