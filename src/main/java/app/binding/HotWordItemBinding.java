/*
 * Binds a hot-word row rooted at a LinearLayoutCompat, giving direct access to its text view and
 * icon. bind must find both children under the root, or it throws with the first absent id's
 * resource name.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBinding;

public final class HotWordItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView itemHotWord;

  @NonNull
  public final AppCompatImageView itemHotWordIcon;

  public HotWordItemBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView itemHotWord,
      @NonNull AppCompatImageView itemHotWordIcon) {
    this.rootView = rootView;
    this.itemHotWord = itemHotWord;
    this.itemHotWordIcon = itemHotWordIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HotWordItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_hot_word;
      TextView itemHotWord = ViewBindings.findChildViewById(rootView, id);
      if (itemHotWord == null) {
        break missingId;
      }

      id = R.id.item_hot_word_ic;
      AppCompatImageView itemHotWordIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemHotWordIcon == null) {
        break missingId;
      }

      // Both checks passed. The root is cast here, so it must be a LinearLayoutCompat or this line
      // throws ClassCastException.
      return new HotWordItemBinding((LinearLayoutCompat) rootView, itemHotWord, itemHotWordIcon);
    }
    // id holds whichever of the two ids was being looked up when the break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
