/*
 * Gives typed access to the views of an email-binding dialog layout rooted in a ConstraintLayout.
 * The static bind method looks up each required child by resource ID in a fixed order. It leaves
 * the labeled block at the first one not found and throws an error naming it; otherwise it passes
 * the found views to the constructor. Callers then read the public final fields, and getRoot
 * returns the root for display.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;

public final class BindEmailDialogBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView bindEmailDes;

    public final ConstraintLayout btnSendCode;

    public final ImageView clearText;

    public final AppCompatEditText editEmail;

    public final ConstraintLayout editEmailContainer;

    public final ProgressBar emailLoadingProgress;

    public final TextView sendStatus;

    /**
     * Parameters come in a different order from the fields, so same-typed arguments can be swapped
     * without a compile error, such as the three ConstraintLayouts or the two TextViews.
     */
    public BindEmailDialogBinding(ImageView clearText, ProgressBar emailLoadingProgress,
            TextView bindEmailDes, TextView sendStatus, AppCompatEditText editEmail,
            ConstraintLayout rootView, ConstraintLayout btnSendCode,
            ConstraintLayout editEmailContainer) {
        this.rootView = rootView;
        this.bindEmailDes = bindEmailDes;
        this.btnSendCode = btnSendCode;
        this.clearText = clearText;
        this.editEmail = editEmail;
        this.editEmailContainer = editEmailContainer;
        this.emailLoadingProgress = emailLoadingProgress;
        this.sendStatus = sendStatus;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static BindEmailDialogBinding bind(@NonNull View view) {
        // Declared outside the block so that after a break it still holds the ID that was not
        // found, which the message below names.
        int id;
        missingId: {
            id = R.id.bind_email_des;
            TextView bindEmailDes = (TextView) ViewBindings.findChildViewById(view, id);
            if (bindEmailDes == null) {
                break missingId;
            }

            // The title must be present for binding to succeed, although no field keeps it.
            id = R.id.bind_email_title;
            TextView bindEmailTitle = (TextView) ViewBindings.findChildViewById(view, id);
            if (bindEmailTitle == null) {
                break missingId;
            }

            id = R.id.btn_send_code;
            ConstraintLayout btnSendCode = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (btnSendCode == null) {
                break missingId;
            }

            id = R.id.clear_text;
            ImageView clearText = (ImageView) ViewBindings.findChildViewById(view, id);
            if (clearText == null) {
                break missingId;
            }

            id = R.id.edit_email;
            AppCompatEditText editEmail = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
            if (editEmail == null) {
                break missingId;
            }

            id = R.id.edit_email_container;
            ConstraintLayout editEmailContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (editEmailContainer == null) {
                break missingId;
            }

            id = R.id.email_loading_progress;
            ProgressBar emailLoadingProgress = (ProgressBar) ViewBindings.findChildViewById(view, id);
            if (emailLoadingProgress == null) {
                break missingId;
            }

            id = R.id.send_status;
            TextView sendStatus = (TextView) ViewBindings.findChildViewById(view, id);
            if (sendStatus == null) {
                break missingId;
            }

            // The root itself is cast rather than looked up, so a root of another type throws
            // ClassCastException here, after every child was found.
            return new BindEmailDialogBinding(clearText, emailLoadingProgress, bindEmailDes,
                    sendStatus, editEmail, (ConstraintLayout) view, btnSendCode, editEmailContainer);
        }
        // For example, if send_status is absent, id still equals R.id.send_status and the message
        // ends with its resource name in package:id/send_status form.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
