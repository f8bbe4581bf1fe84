/*
 * Binds a purchasable-item card. inflate creates it and optionally attaches it to a parent, and
 * bind resolves the badge, price container, renewal text, original and current price and the title
 * under a CardView root. The returned holder lets the code that shows the card fill the texts
 * without searching again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBindings;

public final class VipSkuBinding implements ViewBinding {
  public final CardView rootView;

  public final TextView badge;

  public final LinearLayout priceView;

  public final TextView renew;

  public final TextView originPrice;

  public final TextView price;

  public final TextView title;

  public VipSkuBinding(CardView rootView, TextView badge, LinearLayout priceView, TextView renew,
      TextView originPrice, TextView price, TextView title) {
    this.rootView = rootView;
    this.badge = badge;
    this.priceView = priceView;
    this.renew = renew;
    this.originPrice = originPrice;
    this.price = price;
    this.title = title;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflating with the parent but with attachToRoot false keeps root pointing at the card and
   * still gives it layout params from the parent. addView then attaches it only on request, which
   * needs a non-null parent.
   */
  @NonNull
  public static VipSkuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_exchange_sku, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Six lookups run in field order, and each sets id first. If, say, vip_sku_price is absent, the
   * checks stop there and the message shows that entry's resource name, not the title's.
   */
  @NonNull
  public static VipSkuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_product_badge;
      TextView itemProductBadge = ViewBindings.findChildViewById(rootView, id);
      if (itemProductBadge == null) {
        break missingId;
      }

      id = R.id.price_view;
      LinearLayout priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.renew;
      TextView renew = ViewBindings.findChildViewById(rootView, id);
      if (renew == null) {
        break missingId;
      }

      id = R.id.vip_sku_origin_price;
      TextView vipSkuOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (vipSkuOriginPrice == null) {
        break missingId;
      }

      id = R.id.vip_sku_price;
      TextView vipSkuPrice = ViewBindings.findChildViewById(rootView, id);
      if (vipSkuPrice == null) {
        break missingId;
      }

      id = R.id.vip_sku_title;
      TextView vipSkuTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipSkuTitle == null) {
        break missingId;
      }

      // The card cast happens only once all six children are found; a different root type throws
      // ClassCastException here.
      return new VipSkuBinding((CardView) rootView, itemProductBadge, priceView, renew,
          vipSkuOriginPrice, vipSkuPrice, vipSkuTitle);
    }
    var missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
