/*
 * Binds a simpler NativeAdView-rooted ad layout with the same fields as NativeAdBinding2 minus the
 * bottom shadow. bind checks nine child ids in a fixed order, casts each view it finds to its
 * expected type and returns a binding only when all are found; otherwise the first missing id is
 * named in a NullPointerException.
 */
package nativead.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.AdIds;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class NativeAdSimpleBinding implements ViewBinding {
  @NonNull
  public final NativeAdView rootView;

  @NonNull
  public final AppCompatTextView adButton;

  @NonNull
  public final ShapeableImageView adIcon;

  @NonNull
  public final View adMarkView;

  /**
   * Same object as rootView when built by bind, since both come from casting the bound root to
   * NativeAdView.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final AppCompatTextView adTitle;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final View mediaViewMark;

  public NativeAdSimpleBinding(@NonNull NativeAdView rootView,
      @NonNull AppCompatTextView adButton, @NonNull ShapeableImageView adIcon,
      @NonNull View adMarkView, @NonNull NativeAdView nativeAdView,
      @NonNull AppCompatTextView adTitle, @NonNull MediaView mediaView,
      @NonNull View mediaViewMark) {
    this.rootView = rootView;
    this.adButton = adButton;
    this.adIcon = adIcon;
    this.adMarkView = adMarkView;
    this.nativeAdView = nativeAdView;
    this.adTitle = adTitle;
    this.mediaView = mediaView;
    this.mediaViewMark = mediaViewMark;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdSimpleBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a failed check it holds the id that was not found.
    int id;
    missingId: {
      id = AdIds.ad_btn;
      AppCompatTextView adButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (adButton != null) {
        id = AdIds.ad_card_view;
        // The card, flag and root-layout views must exist but are not kept in the binding.
        CardView adCardView = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (adCardView != null) {
          id = AdIds.ad_flag;
          TextView adFlag = (TextView) ViewBindings.findChildViewById(rootView, id);
          if (adFlag != null) {
            id = AdIds.ad_icon;
            ShapeableImageView adIcon = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (adIcon != null) {
              id = AdIds.ad_mark_view;
              View adMarkView = ViewBindings.findChildViewById(rootView, id);
              if (adMarkView != null) {
                // Cast only after five lookups pass, so a missing button or icon is reported
                // before a root that is not a NativeAdView causes ClassCastException.
                NativeAdView nativeAdView = (NativeAdView) rootView;
                id = AdIds.ad_title;
                AppCompatTextView adTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (adTitle != null) {
                  id = AdIds.ad_view_root;
                  ConstraintLayout adViewRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                  if (adViewRoot != null) {
                    id = AdIds.media_view;
                    // Unlike the card and medium bindings, media_view must be an ads MediaView
                    // here; a FrameLayout with that id would fail this cast.
                    MediaView mediaView = (MediaView) ViewBindings.findChildViewById(rootView, id);
                    if (mediaView != null) {
                      id = AdIds.media_view_mark;
                      View mediaViewMark = ViewBindings.findChildViewById(rootView, id);
                      if (mediaViewMark != null) {
                        return new NativeAdSimpleBinding((NativeAdView) rootView, adButton, adIcon,
                            adMarkView, nativeAdView, adTitle, mediaView, mediaViewMark);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      // Reached only when a check failed, since success returns above; e.g. with ad_title absent,
      // id is AdIds.ad_title at this point.
      break missingId;
    }
    // Looks up the full resource name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
