/*
 * Binds a channel list row whose root is a ConstraintLayout, looking up its two icons and two
 * labels once in bind and exposing them as final fields. bind fails with an exception naming the
 * first absent child; otherwise it passes the found views to the constructor, which only stores
 * them.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBinding;

public final class ChannelItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Not a child: bind fills this with the root itself, so container and rootView refer to the same
   * object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView channelIcon;

  @NonNull
  public final AppCompatImageView selectedIcon;

  @NonNull
  public final AppCompatTextView channelExtraDiscount;

  @NonNull
  public final AppCompatTextView channelName;

  public ChannelItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView channelIcon,
      @NonNull AppCompatImageView selectedIcon, @NonNull AppCompatTextView channelExtraDiscount,
      @NonNull AppCompatTextView channelName) {
    this.rootView = rootView;
    this.container = container;
    this.channelIcon = channelIcon;
    this.selectedIcon = selectedIcon;
    this.channelExtraDiscount = channelExtraDiscount;
    this.channelName = channelName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelItemBinding bind(@NonNull View rootView) {
    // This cast happens before any lookup, so a root of another type fails with ClassCastException
    // before any child is checked.
    ConstraintLayout container = (ConstraintLayout) rootView;
    int id;
    missingId: {
      id = R.id.iv_channel_icon;
      AppCompatImageView channelIcon = ViewBindings.findChildViewById(rootView, id);
      if (channelIcon == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      AppCompatImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      id = R.id.tv_channel_extra_discount;
      AppCompatTextView channelExtraDiscount = ViewBindings.findChildViewById(rootView, id);
      if (channelExtraDiscount == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      AppCompatTextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument; both casts yield the same
      // object.
      return new ChannelItemBinding((ConstraintLayout) rootView, container, channelIcon,
          selectedIcon, channelExtraDiscount, channelName);
    }
    // Names the id of the first failed lookup, which the assignment just before that lookup left
    // in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
