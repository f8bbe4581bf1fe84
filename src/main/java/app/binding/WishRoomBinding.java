package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.ViewFinder;
import net.lorrefen.freenovel.R;
import x5.a_2;

/**
 * Binds a wish room layout but exposes only the root, the two send blocks and tvCoin.
 */
public final class WishRoomBinding implements a_2 {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout sendWishesAd;

  @NonNull
  public final ConstraintLayout sendWishesCoin;

  @NonNull
  public final AppCompatTextView tvCoin;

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
    missingId: {
      // Eleven of these lookups only check that the view exists; their results are dropped.
      id = R.id.content1;
      TextView content1 = ViewFinder.findView(id, rootView);
      if (content1 == null) {
        break missingId;
      }

      id = R.id.content1_img;
      ImageView content1Img = ViewFinder.findView(id, rootView);
      if (content1Img == null) {
        break missingId;
      }

      id = R.id.content2;
      TextView content2 = ViewFinder.findView(id, rootView);
      if (content2 == null) {
        break missingId;
      }

      id = R.id.content2_img;
      ImageView content2Img = ViewFinder.findView(id, rootView);
      if (content2Img == null) {
        break missingId;
      }

      id = R.id.content3;
      TextView content3 = ViewFinder.findView(id, rootView);
      if (content3 == null) {
        break missingId;
      }

      id = R.id.content3_img;
      ImageView content3Img = ViewFinder.findView(id, rootView);
      if (content3Img == null) {
        break missingId;
      }

      id = R.id.content4;
      TextView content4 = ViewFinder.findView(id, rootView);
      if (content4 == null) {
        break missingId;
      }

      id = R.id.content4_img;
      ImageView content4Img = ViewFinder.findView(id, rootView);
      if (content4Img == null) {
        break missingId;
      }

      id = R.id.img_coin;
      AppCompatImageView imgCoin = ViewFinder.findView(id, rootView);
      if (imgCoin == null) {
        break missingId;
      }

      id = R.id.img_coin_ad;
      AppCompatImageView imgCoinAd = ViewFinder.findView(id, rootView);
      if (imgCoinAd == null) {
        break missingId;
      }

      // Kept as a field; a miss here or at any later lookup still aborts the whole bind.
      id = R.id.send_wishes_ad;
      ConstraintLayout sendWishesAd = ViewFinder.findView(id, rootView);
      if (sendWishesAd == null) {
        break missingId;
      }

      id = R.id.send_wishes_coin;
      ConstraintLayout sendWishesCoin = ViewFinder.findView(id, rootView);
      if (sendWishesCoin == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      AppCompatTextView tvCoin = ViewFinder.findView(id, rootView);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_coin_ad;
      AppCompatTextView tvCoinAd = ViewFinder.findView(id, rootView);
      if (tvCoinAd == null) {
        break missingId;
      }

      id = R.id.wish_room_desc;
      TextView wishRoomDesc = ViewFinder.findView(id, rootView);
      if (wishRoomDesc == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new WishRoomBinding((FrameLayout) rootView, sendWishesAd, sendWishesCoin, tvCoin);
    }
    // The message reports the first ID whose lookup returned null, in the order checked above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
