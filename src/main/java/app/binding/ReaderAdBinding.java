/*
 * Binds the ad area that reader pages and ChapterEndBinding use: a close button and a FrameLayout
 * container under a ConstraintLayout root. bind looks up the close button, then the container, and
 * throws NullPointerException naming the first missing id. The root is cast and the binding built
 * only when both are found.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;

/** The native ad area of a reader page or chapter end: its close button and ad container. */
public final class ReaderAdBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final View closeButton;

    @NonNull
    public final FrameLayout adContainer;

    public ReaderAdBinding(@NonNull ConstraintLayout root, @NonNull View closeButton, @NonNull FrameLayout adContainer) {
        this.root = root;
        this.closeButton = closeButton;
        this.adContainer = adContainer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static ReaderAdBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so the thrown message names the lookup that failed:
        // ad_close if the close button is absent, ad_container if only the container is.
        int id = R.id.ad_close;
        View closeButton = ViewBindings.findChildViewById(rootView, id);
        if (closeButton != null) {
            id = R.id.ad_container;
            FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (adContainer != null) {
                return new ReaderAdBinding((ConstraintLayout) rootView, closeButton, adContainer);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
