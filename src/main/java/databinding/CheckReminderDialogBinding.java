/*
 * Binds the check-in reminder dialog's layout: inflate builds the view tree from
 * checkin_reminder_dialog_frag and hands it to bind, which casts the root to LinearLayout and
 * looks up the tips text, confirm button and close button by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;

/** The check-in reminder dialog (layout checkin_reminder_dialog_frag). */
public final class CheckReminderDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final AppCompatTextView tipsText;
    @NonNull
    public final AppCompatTextView confirmButton;
    @NonNull
    public final AppCompatImageButton closeButton;

    private CheckReminderDialogBinding(LinearLayout rootView, AppCompatTextView tipsText, AppCompatTextView confirmButton, AppCompatImageButton closeButton) {
        this.rootView = rootView;
        this.tipsText = tipsText;
        this.confirmButton = confirmButton;
        this.closeButton = closeButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckReminderDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.checkin_reminder_dialog_frag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckReminderDialogBinding bind(@NonNull View rootView) {
        // The field names differ from the ids: tipsText is reminder_tips, confirmButton is
        // reminder_button and closeButton is btn_close; a missing one fails in find before the
        // constructor runs.
        return new CheckReminderDialogBinding((LinearLayout) rootView,
                (AppCompatTextView) find(rootView, R.id.reminder_tips),
                (AppCompatTextView) find(rootView, R.id.reminder_button),
                (AppCompatImageButton) find(rootView, R.id.btn_close));
    }

    private static View find(View rootView, int id) {
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
