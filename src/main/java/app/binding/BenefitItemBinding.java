/*
 * Wraps an inflated layout whose root is a ConstraintLayout and exposes its description text view.
 * bind looks up each required child by id and throws as soon as one is missing. getRoot returns
 * the root that bind cast and stored.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBinding;

public final class BenefitItemBinding implements ViewBinding {

    @NonNull
    public final AppCompatTextView benefitDesc;

    @NonNull
    public final ConstraintLayout rootView;

    public BenefitItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatTextView appCompatTextView) {
        this.rootView = constraintLayout;
        this.benefitDesc = appCompatTextView;
    }

    @NonNull
    public static BenefitItemBinding bind(@NonNull View view) {
        // i is set to the id being searched just before each lookup, so at the throw it names the
        // first missing child.
        int i = R.id.rights_iv;
        // The image view must be present for bind to succeed, but no field keeps it.
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.rights_iv);
        if (appCompatImageView != null) {
            i = R.id.tv_benefit_desc;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_benefit_desc);
            if (appCompatTextView != null) {
                return new BenefitItemBinding((ConstraintLayout) view, appCompatTextView);
            }
        }
        // Reached only after a null lookup. For example, if rights_iv is found but tv_benefit_desc
        // is not, i already holds tv_benefit_desc, and that resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
