/*
 * Wraps a FrameLayout root and the single BannerView inside it, which bind finds under the
 * home_recommend_banner ID.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;

import elritix.io.component.widget.BannerView;

import androidx.viewbinding.ViewBinding;

public final class HomeRecommendBannerBinding2 implements ViewBinding {
  public final FrameLayout rootLayout;

  public final BannerView recommendBanner;

  public HomeRecommendBannerBinding2(
      FrameLayout rootLayout, BannerView recommendBanner) {
    this.rootLayout = rootLayout;
    this.recommendBanner = recommendBanner;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  /**
   * With only one required child, it skips the labeled block and throws directly when the banner
   * is absent, naming home_recommend_banner by its resource name.
   */
  @NonNull
  public static HomeRecommendBannerBinding2 bind(@NonNull View rootView) {
    BannerView recommendBanner = (BannerView) ViewBindings.findChildViewById(rootView, R.id.home_recommend_banner);
    if (recommendBanner == null) {
      String missingId = rootView.getResources().getResourceName(R.id.home_recommend_banner);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast to FrameLayout happens only after the banner lookup succeeds.
    return new HomeRecommendBannerBinding2((FrameLayout) rootView, recommendBanner);
  }
}
