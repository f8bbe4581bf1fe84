/*
 * Binds a ConstraintLayout screen with a title, a language RecyclerView and a save button. bind
 * requires all three children but keeps only the button and the list; the title lookup under
 * _language_select_title just has to succeed. The caller inflates the layout and passes its root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBinding;

public final class LanguageSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnSave;

  @NonNull
  public final RecyclerView languageSelectList;

  public LanguageSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnSave, @NonNull RecyclerView languageSelectList) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.languageSelectList = languageSelectList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageSelectBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the error.
    int id;
    missingId: {
      // Checked first, so a layout missing both the title and the list reports the title's id.
      id = R.id._language_select_title;
      AppCompatTextView languageSelectTitle =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (languageSelectTitle == null) {
        break missingId;
      }

      id = R.id.btn_save;
      AppCompatTextView btnSave = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // languageSelectList is typed as RecyclerView, so any RecyclerView subclass in the layout
      // passes this cast.
      id = R.id.language_select_list;
      RecyclerView languageSelectList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (languageSelectList == null) {
        break missingId;
      }

      // The title view found above is not passed on; the root must be a ConstraintLayout or the
      // cast throws.
      return new LanguageSelectBinding((ConstraintLayout) rootView, btnSave, languageSelectList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
