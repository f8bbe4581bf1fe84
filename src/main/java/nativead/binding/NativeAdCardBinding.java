/*
 * Binds a card-style ad layout whose root is a CardView, exposing its button, icon, title, media
 * container and marker views as typed fields. bind checks nine child ids in a fixed order and
 * builds the instance only if all are found; the first missing id is reported in a
 * NullPointerException. Unlike the NativeAdView-based bindings here, its media view is a plain
 * FrameLayout and its button an AppCompatButton.
 */
package nativead.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.AdIds;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class NativeAdCardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatButton adButton;

  @NonNull
  public final ShapeableImageView adIcon;

  @NonNull
  public final View adMarkView;

  @NonNull
  public final AppCompatTextView adTitle;

  @NonNull
  public final FrameLayout mediaView;

  @NonNull
  public final View mediaViewMark;

  public NativeAdCardBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton adButton, @NonNull ShapeableImageView adIcon,
      @NonNull View adMarkView, @NonNull AppCompatTextView adTitle,
      @NonNull FrameLayout mediaView, @NonNull View mediaViewMark) {
    this.rootView = rootView;
    this.adButton = adButton;
    this.adIcon = adIcon;
    this.adMarkView = adMarkView;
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
  public static NativeAdCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AdIds.ad_btn;
      AppCompatButton adButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (adButton != null) {
        // The root is cast to CardView right after the first lookup succeeds and becomes the
        // stored root; a root of another type throws ClassCastException here even when all
        // children exist.
        CardView adCardView = (CardView) rootView;
        id = AdIds.ad_flag;
        // The flag, options and root-layout views are checked for presence only and are not kept
        // in the binding.
        TextView adFlag = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (adFlag != null) {
          id = AdIds.ad_icon;
          ShapeableImageView adIcon = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
          if (adIcon != null) {
            id = AdIds.ad_mark_view;
            View adMarkView = ViewBindings.findChildViewById(rootView, id);
            if (adMarkView != null) {
              id = AdIds.ad_options_view;
              // Required here and in the medium binding, but not looked up by the two
              // NativeAdView-based bindings.
              LinearLayout adOptionsView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
              if (adOptionsView != null) {
                id = AdIds.ad_title;
                AppCompatTextView adTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (adTitle != null) {
                  id = AdIds.ad_view_root;
                  ConstraintLayout adViewRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                  if (adViewRoot != null) {
                    id = AdIds.media_view;
                    FrameLayout mediaView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                    if (mediaView != null) {
                      id = AdIds.media_view_mark;
                      View mediaViewMark = ViewBindings.findChildViewById(rootView, id);
                      if (mediaViewMark != null) {
                        return new NativeAdCardBinding(adCardView, adButton, adIcon, adMarkView,
                            adTitle, mediaView, mediaViewMark);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      // Reached only after a null lookup; id then holds the first missing resource, e.g.
      // AdIds.ad_icon when the button and flag exist but the icon does not.
      break missingId;
    }
    // getResourceName turns the numeric id into its full resource name so the message names the
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
