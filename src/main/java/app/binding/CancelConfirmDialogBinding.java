/*
 * Binds a dialog layout with cancel, confirm and close controls under a LinearLayoutCompat root.
 * bind checks five ids in order and throws naming the first one missing. The description and title
 * views must exist but are not kept as fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;
import androidx.viewbinding.ViewBinding;

public final class CancelConfirmDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final AppCompatImageButton close;

    /**
     * Unlike the other bindings, this constructor takes the root last. Direct callers must pass
     * arguments in this order, not in field order.
     */
    public CancelConfirmDialogBinding(@NonNull TextView btnCancel, @NonNull TextView btnConfirm,
            @NonNull AppCompatImageButton close, @NonNull LinearLayoutCompat rootView) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.close = close;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static CancelConfirmDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_cancel;
            TextView btnCancel = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            TextView btnConfirm = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.close;
            AppCompatImageButton close = (AppCompatImageButton)ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            // The description view is a presence check only; its reference is discarded after the
            // null test.
            id = R.id.des;
            TextView des = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (des == null) {
                break missingId;
            }

            // The title id is read from another library's R class, but the lookup still searches
            // only this dialog's tree.
            id = com.vungle.ads.R.id.title;
            TextView title = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root cast runs last and throws ClassCastException if the root is not a
            // LinearLayoutCompat.
            return new CancelConfirmDialogBinding(btnCancel, btnConfirm, close,
                    (LinearLayoutCompat) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
