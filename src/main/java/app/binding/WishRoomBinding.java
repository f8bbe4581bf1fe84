/*
 * Binds a wish room layout whose root is a FrameLayout. bind checks fifteen ids under that root:
 * four content text and image pairs, coin and ad icons and labels, two send containers and a
 * description. Of those, it keeps only the two send containers and the coin label. The other
 * twelve views serve only to reject a layout that lacks any of them.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import net.lorrefen.freenovel.R;
import androidx.viewbinding.ViewBinding;

public final class WishRoomBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Filled from send_wishes_ad, a ConstraintLayout container separate from sendWishesCoin.
   */
  @NonNull
  public final ConstraintLayout sendWishesAd;

  @NonNull
  public final ConstraintLayout sendWishesCoin;

  /**
   * The only text view kept; its ad counterpart, tv_coin_ad, is checked but not stored.
   */
  @NonNull
  public final AppCompatTextView tvCoin;

  /**
   * Takes three child views and the root with no checks; bind is where their presence is enforced.
   */
  public WishRoomBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout sendWishesAd, @NonNull ConstraintLayout sendWishesCoin,
      @NonNull AppCompatTextView tvCoin) {
    this.rootView = rootView;
    this.sendWishesAd = sendWishesAd;
    this.sendWishesCoin = sendWishesCoin;
    this.tvCoin = tvCoin;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static WishRoomBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, content1 through wish_room_desc; the first null breaks out
    // with id left at that view's id.
    missingId: {
      // The four content and content-image pairs are required for presence only; none of their
      // views is stored.
      id = R.id.content1;
      TextView content1 = ViewBindings.findChildViewById(rootView, id);
      if (content1 == null) {
        break missingId;
      }

      id = R.id.content1_img;
      ImageView content1Img = ViewBindings.findChildViewById(rootView, id);
      if (content1Img == null) {
        break missingId;
      }

      id = R.id.content2;
      TextView content2 = ViewBindings.findChildViewById(rootView, id);
      if (content2 == null) {
        break missingId;
      }

      id = R.id.content2_img;
      ImageView content2Img = ViewBindings.findChildViewById(rootView, id);
      if (content2Img == null) {
        break missingId;
      }

      id = R.id.content3;
      TextView content3 = ViewBindings.findChildViewById(rootView, id);
      if (content3 == null) {
        break missingId;
      }

      id = R.id.content3_img;
      ImageView content3Img = ViewBindings.findChildViewById(rootView, id);
      if (content3Img == null) {
        break missingId;
      }

      id = R.id.content4;
      TextView content4 = ViewBindings.findChildViewById(rootView, id);
      if (content4 == null) {
        break missingId;
      }

      id = R.id.content4_img;
      ImageView content4Img = ViewBindings.findChildViewById(rootView, id);
      if (content4Img == null) {
        break missingId;
      }

      // img_coin and img_coin_ad must both exist even though the binding keeps neither icon.
      id = R.id.img_coin;
      AppCompatImageView imgCoin = ViewBindings.findChildViewById(rootView, id);
      if (imgCoin == null) {
        break missingId;
      }

      id = R.id.img_coin_ad;
      AppCompatImageView imgCoinAd = ViewBindings.findChildViewById(rootView, id);
      if (imgCoinAd == null) {
        break missingId;
      }

      id = R.id.send_wishes_ad;
      ConstraintLayout sendWishesAd = ViewBindings.findChildViewById(rootView, id);
      if (sendWishesAd == null) {
        break missingId;
      }

      id = R.id.send_wishes_coin;
      ConstraintLayout sendWishesCoin = ViewBindings.findChildViewById(rootView, id);
      if (sendWishesCoin == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      AppCompatTextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_coin_ad;
      AppCompatTextView tvCoinAd = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinAd == null) {
        break missingId;
      }

      // The final check runs only after fourteen earlier lookups have succeeded, so a layout
      // missing only wish_room_desc still fails here.
      id = R.id.wish_room_desc;
      TextView wishRoomDesc = ViewBindings.findChildViewById(rootView, id);
      if (wishRoomDesc == null) {
        break missingId;
      }

      // The root is cast, so a root that is not a FrameLayout throws ClassCastException even after
      // all fifteen lookups passed.
      return new WishRoomBinding((FrameLayout) rootView, sendWishesAd, sendWishesCoin, tvCoin);
    }
    // Example: if content3_img is missing, the sixth lookup breaks and the message names
    // content3_img, while the nine later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
