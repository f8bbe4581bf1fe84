/*
 * Wraps a view that is itself a CardView, with no children to look up, so bind only checks for
 * null and casts the root, throwing ClassCastException for any other view type.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardViewBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  public CardViewBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }


  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  @SuppressWarnings("ResourceType")
  public static CardViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    
    return new CardViewBinding((CardView) rootView);
  }

}
