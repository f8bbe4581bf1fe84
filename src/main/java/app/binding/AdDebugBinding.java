/*
 * Binds a LinearLayout that holds two text views and exposes both as fields. bind looks each one
 * up by id, throws naming the first that is absent, and casts the root only after both are found.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;
import androidx.viewbinding.ViewBinding;

public final class AdDebugBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView admobAdDebug;

    @NonNull
    public final TextView removeGdpr;

    public AdDebugBinding(@NonNull LinearLayout rootView, @NonNull TextView admobAdDebug,
            @NonNull TextView removeGdpr) {
        this.rootView = rootView;
        this.admobAdDebug = admobAdDebug;
        this.removeGdpr = removeGdpr;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static AdDebugBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookup order decides which id the error reports when both views are missing:
            // admob_ad_debug is checked first, so it is the one named.
            id = R.id.admob_ad_debug;
            TextView admobAdDebug = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (admobAdDebug == null) {
                break missingId;
            }

            id = R.id.remove_gdpr;
            TextView removeGdpr = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (removeGdpr == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails here with ClassCastException rather than the
            // missing-view exception.
            return new AdDebugBinding((LinearLayout) rootView, admobAdDebug, removeGdpr);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
