/*
 * Binds a medium-size ad layout rooted at a ConstraintLayout. bind walks thirteen child ids in a
 * fixed order, casting each view it finds to its expected type, and creates the binding only when
 * all are present; the first missing id becomes a NullPointerException naming that resource. Only
 * seven of those children are kept as fields, so the rest act purely as presence checks on the
 * layout.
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

public final class NativeAdMediumBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton adButton;

  @NonNull
  public final ShapeableImageView adIcon;

  @NonNull
  public final View adMarkView;

  /**
   * Looked up only by this binding among the four; its lookup sits between the mark view and the
   * options view in the chain.
   */
  @NonNull
  public final FrameLayout adMediumView;

  @NonNull
  public final View bottomShadow;

  @NonNull
  public final FrameLayout mediaView;

  @NonNull
  public final View mediaViewMark;

  /**
   * There is no adTitle parameter: the title is found during bind but not stored, unlike the other
   * three bindings.
   */
  public NativeAdMediumBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton adButton, @NonNull ShapeableImageView adIcon,
      @NonNull View adMarkView, @NonNull FrameLayout adMediumView, @NonNull View bottomShadow,
      @NonNull FrameLayout mediaView, @NonNull View mediaViewMark) {
    this.rootView = rootView;
    this.adButton = adButton;
    this.adIcon = adIcon;
    this.adMarkView = adMarkView;
    this.adMediumView = adMediumView;
    this.bottomShadow = bottomShadow;
    this.mediaView = mediaView;
    this.mediaViewMark = mediaViewMark;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdMediumBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so the failure path after the block can name it.
    int id;
    missingId: {
      id = AdIds.ad_btn;
      AppCompatButton adButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (adButton != null) {
        id = AdIds.ad_card_view;
        // The card, flag, options, title, root-layout and reader views are required to exist but
        // are discarded after their null checks.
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
                id = AdIds.ad_medium_view;
                FrameLayout adMediumView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (adMediumView != null) {
                  id = AdIds.ad_options_view;
                  LinearLayout adOptionsView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                  if (adOptionsView != null) {
                    id = AdIds.ad_title;
                    AppCompatTextView adTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (adTitle != null) {
                      id = AdIds.ad_view_root;
                      ConstraintLayout adViewRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                      if (adViewRoot != null) {
                        id = AdIds.bottom_shadow;
                        View bottomShadow = ViewBindings.findChildViewById(rootView, id);
                        if (bottomShadow != null) {
                          id = AdIds.media_view;
                          FrameLayout mediaView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                          if (mediaView != null) {
                            id = AdIds.media_view_mark;
                            View mediaViewMark = ViewBindings.findChildViewById(rootView, id);
                            if (mediaViewMark != null) {
                              // Last required lookup; the root cast below happens only after all
                              // thirteen succeed, so a missing child is reported before a wrong
                              // root type could raise ClassCastException.
                              id = AdIds.reader_native_ad_view;
                              ConstraintLayout readerNativeAdView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                              if (readerNativeAdView != null) {
                                // A root that is not a ConstraintLayout fails with
                                // ClassCastException at this cast.
                                return new NativeAdMediumBinding((ConstraintLayout) rootView,
                                    adButton,
                                    adIcon,
                                    adMarkView,
                                    adMediumView,
                                    bottomShadow,
                                    mediaView,
                                    mediaViewMark);
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      // Example: with the first ten views present but media_view absent, id equals
      // AdIds.media_view when control breaks here, and the message names it.
      break missingId;
    }
    // Converts the id to its resource name so the message says which view is missing rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
