/*
 * Binds a benefit dialog whose ConstraintLayout root holds cancel and confirm buttons plus
 * benefit, description and title texts. bind looks up all six ids in a fixed order and throws with
 * the name of the first one missing. Only the two buttons are kept as fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;
import androidx.viewbinding.ViewBinding;

public final class DialogBenefitBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView btnDialogCancel;

    @NonNull
    public final TextView btnDialogConfirm;

    public DialogBenefitBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnDialogCancel,
            @NonNull TextView btnDialogConfirm) {
        this.rootView = rootView;
        this.btnDialogCancel = btnDialogCancel;
        this.btnDialogConfirm = btnDialogConfirm;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
    @NonNull
    public static DialogBenefitBinding bind(@NonNull View rootView) {
        // Assigned before every lookup, so it still names the failing view when a break exits the
        // block. For example, if tv_dialog_benefit2 and tv_title are both absent, the message
        // names tv_dialog_benefit2.
        int id;
        missingId: {
            id = R.id.btn_dialog_cancel;
            TextView btnDialogCancel = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (btnDialogCancel == null) {
                break missingId;
            }

            id = R.id.btn_dialog_confirm;
            TextView btnDialogConfirm = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (btnDialogConfirm == null) {
                break missingId;
            }

            // From here on, the benefit, description and title texts are presence checks only.
            // Their references are dropped after the null test.
            id = R.id.tv_dialog_benefit1;
            TextView tvDialogBenefit1 = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (tvDialogBenefit1 == null) {
                break missingId;
            }

            id = R.id.tv_dialog_benefit2;
            TextView tvDialogBenefit2 = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (tvDialogBenefit2 == null) {
                break missingId;
            }

            id = R.id.tv_dialog_des;
            TextView tvDialogDes = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (tvDialogDes == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The ConstraintLayout cast happens after all six checks pass. A root of another type
            // throws ClassCastException here.
            return new DialogBenefitBinding((ConstraintLayout) rootView, btnDialogCancel, btnDialogConfirm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
