/*
 * Wraps an inflated full-screen native ad layout whose root is a FrameLayout. The bind method
 * finds the call-to-action TextView and the ad container by id, and fails at once if either is
 * missing. It then returns a binding whose getRoot gives that root back.
 */
package nativead.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.lorrefen.freenovel.R;

/**
 * View binding for the full-screen native ad layout (fullscreen_native_ad_max_layout): the call to
 * action button and the container the ad view goes into.
 */
public final class FullscreenNativeAdBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView adButton;

    @NonNull
    public final FrameLayout adContainer;

    private FullscreenNativeAdBinding(@NonNull FrameLayout rootView, @NonNull TextView adButton,
            @NonNull FrameLayout adContainer) {
        this.rootView = rootView;
        this.adButton = adButton;
        this.adContainer = adContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FullscreenNativeAdBinding bind(@NonNull View rootView) {
        TextView adButton = rootView.findViewById(R.id.ad_btn);
        FrameLayout adContainer = rootView.findViewById(R.id.ad_container);
        // findViewById returns null for an absent id, so a layout lacking either view fails here
        // instead of at first use.
        if (adButton == null || adContainer == null) {
            throw new NullPointerException("Missing required view in fullscreen_native_ad_max_layout");
        }
        // The cast requires the root to be a FrameLayout; any other root throws
        // ClassCastException.
        return new FullscreenNativeAdBinding((FrameLayout) rootView, adButton, adContainer);
    }
}
