/*
 * Binds a verification screen whose CoordinatorLayout root holds two included sub-layouts, at
 * input_mail_root and verify_code_root, plus a toolbar. bind finds each include's root view and
 * hands it to that include's own binding class, so the nested bindings are built before the outer
 * one. A missing ID is recorded either in an else branch or before a labeled break, and both
 * routes end in the same throw.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MailVerifyBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * A nested binding, not a view; call getRoot on it to reach the included layout's root.
     */
    @NonNull
    public final BindEmailBinding2 inputMailRoot;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final VerifyCodeBinding verifyCodeRoot;

    public MailVerifyBinding(@NonNull CoordinatorLayout rootView,
            @NonNull BindEmailBinding2 inputMailRoot, @NonNull Toolbar toolbar,
            @NonNull VerifyCodeBinding verifyCodeRoot) {
        this.rootView = rootView;
        this.inputMailRoot = inputMailRoot;
        this.toolbar = toolbar;
        this.verifyCodeRoot = verifyCodeRoot;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static MailVerifyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            View inputMailRoot = ViewBindings.findChildViewById(rootView, R.id.input_mail_root);
            if (inputMailRoot != null) {
                // Runs before the toolbar is looked up, so BindEmailBinding2.bind is called even
                // when the toolbar is also absent.
                BindEmailBinding2 binding_inputMailRoot = BindEmailBinding2.bind(inputMailRoot);
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                if(toolbar == null) {
                    id = R.id.toolbar;
                    break missingId;
                }
                // A presence check only, using the ucrop library's topPanel ID; the app bar is not
                // stored.
                AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, com.yalantis.ucrop.R.id.topPanel);
                if(topPanel == null) {
                    id = com.yalantis.ucrop.R.id.topPanel;
                    break missingId;
                }
                View verifyCodeRoot = ViewBindings.findChildViewById(rootView, R.id.verify_code_root);
                if (verifyCodeRoot != null) {
                    // The verify-code include is bound last, only after the toolbar and app bar
                    // are confirmed.
                    VerifyCodeBinding binding_verifyCodeRoot = VerifyCodeBinding.bind(verifyCodeRoot);
                    return new MailVerifyBinding((CoordinatorLayout) rootView, binding_inputMailRoot, toolbar, binding_verifyCodeRoot);
                }
                else {
                    id = R.id.verify_code_root;
                }
            }
            else {
                id = R.id.input_mail_root;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
