package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.ViewFinder;

import net.lorrefen.freenovel.R;

import binder.RootBinding;

/**
 * Binding for a benefit row whose root is a ConstraintLayout; only the description text is kept.
 */
public final class BenefitItemBinding implements RootBinding {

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
        // The image view is only checked for presence. i tracks the current id so the error names
        // the missing view.
        int i = R.id.rights_iv;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findView(R.id.rights_iv, view);
        if (appCompatImageView != null) {
            i = R.id.tv_benefit_desc;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.findView(R.id.tv_benefit_desc, view);
            if (appCompatTextView != null) {
                // The root cast fails if the row layout's root is not a ConstraintLayout.
                return new BenefitItemBinding((ConstraintLayout) view, appCompatTextView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
