/*
 * Wraps an inflated native-ad layout rooted at a NativeAdView and exposes its required children as
 * typed final fields. The static bind method looks up ten child ids in a fixed order, casts each
 * view it finds to its expected widget type and returns a new instance only when every lookup
 * succeeds. The first id that finds nothing ends the chain and is reported in a
 * NullPointerException naming that resource.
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

public final class NativeAdBinding2 implements ViewBinding {
    @NonNull
    public final NativeAdView rootView;

    @NonNull
    public final AppCompatTextView adButton;

    @NonNull
    public final ShapeableImageView adIcon;

    @NonNull
    public final View adMarkView;

    /**
     * When built by bind this is the same object as rootView, since both are the bound root cast
     * to NativeAdView.
     */
    @NonNull
    public final NativeAdView nativeAdView;

    @NonNull
    public final AppCompatTextView adTitle;

    @NonNull
    public final View bottomShadow;

    @NonNull
    public final MediaView mediaView;

    @NonNull
    public final View mediaViewMark;

    public NativeAdBinding2(@NonNull NativeAdView rootView,
            @NonNull AppCompatTextView adButton,
            @NonNull ShapeableImageView adIcon,
            @NonNull View adMarkView,
            @NonNull NativeAdView nativeAdView,
            @NonNull AppCompatTextView adTitle,
            @NonNull View bottomShadow,
            @NonNull MediaView mediaView,
            @NonNull View mediaViewMark) {
        this.rootView = rootView;
        this.adButton = adButton;
        this.adIcon = adIcon;
        this.adMarkView = adMarkView;
        this.nativeAdView = nativeAdView;
        this.adTitle = adTitle;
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
    public static NativeAdBinding2 bind(@NonNull View rootView) {
        // Set before each lookup, so when the chain stops it still holds the id that was not
        // found.
        int id;
        // Reaching the end of this labeled block means some lookup returned null, because success
        // leaves through the return inside; the code after the block therefore runs only for a
        // missing view.
        missingId: {
            id = AdIds.ad_btn;
            // findChildViewById yields null when no matching child is found; a found view of
            // another type throws ClassCastException here rather than reaching the error below.
            AppCompatTextView adButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (adButton != null) {
                id = AdIds.ad_card_view;
                // The card, flag and root-layout views are required to exist but are not stored in
                // the binding.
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
                                // The root is cast only after five lookups pass, so a missing
                                // earlier child is reported before a root that is not a
                                // NativeAdView raises ClassCastException.
                                NativeAdView nativeAdView = (NativeAdView) rootView;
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
                                            MediaView mediaView = (MediaView) ViewBindings.findChildViewById(rootView, id);
                                            if (mediaView != null) {
                                                id = AdIds.media_view_mark;
                                                View mediaViewMark = ViewBindings.findChildViewById(rootView, id);
                                                if (mediaViewMark != null) {
                                                    return new NativeAdBinding2((NativeAdView) rootView,
                                                            adButton,
                                                            adIcon,
                                                            adMarkView,
                                                            nativeAdView,
                                                            adTitle,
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
            // Example: with ad_btn and ad_card_view found but ad_flag missing, id equals
            // AdIds.ad_flag here and the message names that resource.
            break missingId;
        }
        // The label and this local share the name missingId without clashing, as Java keeps labels
        // and variables apart; getResourceName gives the full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
