package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.util.ViewFinder;

import net.lorrefen.freenovel.R;
import viewbinding.ViewBinding;

/**
 * Binds a cancel/confirm dialog; the constructor takes the root last, unlike the other bindings.
 */
public final class CancelConfirmDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final AppCompatImageButton close;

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
            TextView btnCancel = (TextView)ViewFinder.findChildViewById(id, rootView);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            TextView btnConfirm = (TextView)ViewFinder.findChildViewById(id, rootView);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.close;
            AppCompatImageButton close = (AppCompatImageButton)ViewFinder.findChildViewById(id, rootView);
            if (close == null) {
                break missingId;
            }

            id = R.id.des;
            TextView des = (TextView)ViewFinder.findChildViewById(id, rootView);
            if (des == null) {
                break missingId;
            }

            // The title id is taken from another library's R class, so the layout must use that
            // same resource.
            id = com.vungle.ads.R.id.title;
            TextView title = (TextView)ViewFinder.findChildViewById(id, rootView);
            if (title == null) {
                break missingId;
            }

            // The root must be a LinearLayoutCompat, or this cast throws.
            return new CancelConfirmDialogBinding(btnCancel, btnConfirm, close,
                    (LinearLayoutCompat) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
