/*
 * Binds a MaterialCardView root that holds a button text, an icon and a message text. bind finds
 * the three children by their notifier_view ids in order and throws a NullPointerException naming
 * the first one missing. Only after all three are found does it cast the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import net.lorrefen.freenovel.R;

public final class NotifierCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView root;

  @NonNull
  public final TextView notifierButton;

  @NonNull
  public final ImageView notifierIcon;

  @NonNull
  public final TextView notifierMessage;

  public NotifierCardBinding(@NonNull MaterialCardView root, @NonNull TextView notifierButton,
      @NonNull ImageView notifierIcon, @NonNull TextView notifierMessage) {
    this.root = root;
    this.notifierButton = notifierButton;
    this.notifierIcon = notifierIcon;
    this.notifierMessage = notifierMessage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static NotifierCardBinding bind(@NonNull View rootView) {

    // id tracks the lookup in progress, and the failure path reads it after the labelled block
    // ends.
    int id;
    missingId: {
      id = R.id.notifier_view_button;
      TextView notifierViewButton = ViewBindings.findChildViewById(rootView, R.id.notifier_view_button);
      if (notifierViewButton == null) {
        break missingId;
      }

      id = R.id.notifier_view_icon;
      ImageView notifierViewIcon = ViewBindings.findChildViewById(rootView, R.id.notifier_view_icon);
      if (notifierViewIcon == null) {
        break missingId;
      }

      id = R.id.notifier_view_message;
      TextView notifierViewMessage = ViewBindings.findChildViewById(rootView, R.id.notifier_view_message);
      if (notifierViewMessage == null) {
        break missingId;
      }

      // The lookup locals map onto shorter field names: notifierViewButton becomes notifierButton,
      // notifierViewIcon becomes notifierIcon, and notifierViewMessage becomes notifierMessage.
      return new NotifierCardBinding((MaterialCardView) rootView, notifierViewButton,
          notifierViewIcon, notifierViewMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
