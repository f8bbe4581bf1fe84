/*
 * Binds the about screen's inflated view tree to typed fields, so callers reach its privacy and
 * terms buttons, its version text and its toolbar directly. The static bind looks up the required
 * child ids in a fixed order. It stops at the first id that is absent and throws with that id's
 * resource name. Otherwise it returns a binding built from the found views, with the root cast to
 * CoordinatorLayout, and getRoot hands that root back.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;
import androidx.viewbinding.ViewBinding;

public final class AboutBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final FrameLayout privacyButton;

    @NonNull
    public final FrameLayout termsButton;

    @NonNull
    public final TextView versionText;

    @NonNull
    public final Toolbar toolbar;

    public AboutBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout privacyButton,
            @NonNull FrameLayout termsButton, @NonNull TextView versionText,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.privacyButton = privacyButton;
        this.termsButton = termsButton;
        this.versionText = versionText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static AboutBinding bind(@NonNull View rootView) {
        // Set before each lookup, so that when a break leaves the labeled block this still holds
        // the id that failed. For example, if about_logo and toolbar are both absent, the first
        // break happens at about_logo, and that is the name reported.
        int id;
        missingId: {
            // about_copyright and about_logo are checked only for presence. If either is missing,
            // binding aborts, although neither view is kept in a field.
            id = R.id.about_copyright;
            TextView aboutCopyright = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (aboutCopyright == null) {
                break missingId;
            }

            id = R.id.about_logo;
            ImageView aboutLogo = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (aboutLogo == null) {
                break missingId;
            }

            id = R.id.about_privacy;
            FrameLayout privacyButton = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
            if (privacyButton == null) {
                break missingId;
            }

            id = R.id.about_terms;
            FrameLayout termsButton = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
            if (termsButton == null) {
                break missingId;
            }

            id = R.id.about_version;
            TextView versionText = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (versionText == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // This id is read from another library's R class rather than the app's own. The app
            // bar found is required but is not stored.
            id = com.yalantis.ucrop.R.id.topPanel;
            AppBarLayout topPanel = (AppBarLayout)ViewBindings.findChildViewById(rootView, id);
            if (topPanel == null) {
                break missingId;
            }

            // The cast runs only after every lookup has succeeded. It throws ClassCastException,
            // not the missing-view exception, if the root is not a CoordinatorLayout.
            return new AboutBinding((CoordinatorLayout) rootView, privacyButton, termsButton,
                    versionText, toolbar);
        }
        // Converts the numeric id into its full resource name, so the exception message says which
        // view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
