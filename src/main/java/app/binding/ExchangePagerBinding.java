/*
 * Binds the exchange_viewpager layout: a FrameLayout root holding one ViewPager2. inflate creates
 * the tree unattached, optionally adds it to the parent, and passes the root to bind. bind returns
 * a binding, or throws when the exchange_vp child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBinding;

public final class ExchangePagerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Filled from the child whose id is exchange_vp.
   */
  @NonNull
  public final ViewPager2 exchangeViewPager;

  public ExchangePagerBinding(@NonNull FrameLayout rootView,
      @NonNull ViewPager2 exchangeViewPager) {
    this.rootView = rootView;
    this.exchangeViewPager = exchangeViewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A null parent is accepted only when attachToParent is false; otherwise addView on it throws
   * NullPointerException.
   */
  @NonNull
  public static ExchangePagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.exchange_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExchangePagerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.exchange_vp;
      ViewPager2 exchangeViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (exchangeViewPager == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ExchangePagerBinding((FrameLayout) rootView, exchangeViewPager);
    }
    // With a single lookup in the block, id here can only be R.id.exchange_vp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
