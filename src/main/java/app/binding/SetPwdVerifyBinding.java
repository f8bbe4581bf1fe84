/*
 * Binds a screen rooted in a CoordinatorLayout made of three included sub-layouts, at
 * input_mail_root, set_pwd_root and verify_code_root, plus a toolbar. bind finds each include's
 * root and builds that include's own binding from it, in the order email, password, then code. The
 * toolbar and app bar are checked between the password and code includes. The first missing ID,
 * whether recorded in an else branch or before a labeled break, becomes the resource name in the
 * thrown NullPointerException.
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

public final class SetPwdVerifyBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * A nested binding over the include at input_mail_root; its own views are reached through it.
     */
    @NonNull
    public final BindEmailBinding3 inputMailRoot;

    @NonNull
    public final PasswordSetBinding setPwdRoot;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final VerifyCodeBinding verifyCodeRoot;

    public SetPwdVerifyBinding(@NonNull CoordinatorLayout rootView,
            @NonNull BindEmailBinding3 inputMailRoot, @NonNull PasswordSetBinding setPwdRoot,
            @NonNull Toolbar toolbar, @NonNull VerifyCodeBinding verifyCodeRoot) {
        this.rootView = rootView;
        this.inputMailRoot = inputMailRoot;
        this.setPwdRoot = setPwdRoot;
        this.toolbar = toolbar;
        this.verifyCodeRoot = verifyCodeRoot;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SetPwdVerifyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            View inputMailRoot = ViewBindings.findChildViewById(rootView, R.id.input_mail_root);
            if (inputMailRoot != null) {
                // Bound as soon as its root is found, so BindEmailBinding3.bind runs before the
                // password include is even looked up.
                BindEmailBinding3 binding_inputMailRoot = BindEmailBinding3.bind(inputMailRoot);
                View setPwdRoot = ViewBindings.findChildViewById(rootView, R.id.set_pwd_root);
                if (setPwdRoot != null) {
                    PasswordSetBinding binding_setPwdRoot = PasswordSetBinding.bind(setPwdRoot);
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                    if(toolbar == null) {
                        id = R.id.toolbar;
                        break missingId;
                    }
                    // A presence check only, using the ucrop library's topPanel ID; nothing stores
                    // the app bar.
                    AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, com.yalantis.ucrop.R.id.topPanel);
                    if(topPanel == null) {
                        id = com.yalantis.ucrop.R.id.topPanel;
                        break missingId;
                    }
                    View verifyCodeRoot = ViewBindings.findChildViewById(rootView, R.id.verify_code_root);
                    if (verifyCodeRoot != null) {
                        // Reached only once both earlier includes are bound and the toolbar and
                        // app bar exist.
                        VerifyCodeBinding binding_verifyCodeRoot = VerifyCodeBinding.bind(verifyCodeRoot);
                        return new SetPwdVerifyBinding((CoordinatorLayout) rootView, binding_inputMailRoot, binding_setPwdRoot, toolbar, binding_verifyCodeRoot);
                    }
                    else {
                        id = R.id.verify_code_root;
                    }
                }
                else {
                    id = R.id.set_pwd_root;
                }
            }
            else {
                id = R.id.input_mail_root;
            }
        }
        // id is set on every path that falls out of the block. For example, a missing set_pwd_root
        // leaves id as that ID after the email include has already been bound.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
