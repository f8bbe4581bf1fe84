/*
 * Binds a user action dialog laid out in a CardView root with a cover image, a title, a
 * description and two action texts. bind looks them up in a fixed order and throws with the
 * resource name of the first one absent. Otherwise it stores all five with the root, which getRoot
 * returns.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;

public final class UserActionDialogBinding implements ViewBinding {
    public final CardView rootView;

    public final TextView dialogActionCancel;

    public final TextView dialogActionCheck;

    public final AppCompatImageView userActionCover;

    public final TextView userActionDesc;

    public final TextView userActionTitle;

    /**
     * Four of the five child parameters are TextViews, so arguments passed in the wrong order
     * still compile and bind the wrong views.
     */
    public UserActionDialogBinding(CardView rootView, TextView dialogActionCancel,
            TextView dialogActionCheck, AppCompatImageView userActionCover,
            TextView userActionDesc, TextView userActionTitle) {
        this.rootView = rootView;
        this.dialogActionCancel = dialogActionCancel;
        this.dialogActionCheck = dialogActionCheck;
        this.userActionCover = userActionCover;
        this.userActionDesc = userActionDesc;
        this.userActionTitle = userActionTitle;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static UserActionDialogBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = R.id.dialog_action_cancel;
            // Each lookup casts directly, so a view of another type under the ID throws
            // ClassCastException rather than being reported missing.
            TextView dialogActionCancel = (TextView) ViewBindings.findChildViewById(view, id);
            if (dialogActionCancel == null) {
                break missingId;
            }

            id = R.id.dialog_action_check;
            TextView dialogActionCheck = (TextView) ViewBindings.findChildViewById(view, id);
            if (dialogActionCheck == null) {
                break missingId;
            }

            id = R.id.user_action_cover;
            AppCompatImageView userActionCover = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (userActionCover == null) {
                break missingId;
            }

            id = R.id.user_action_desc;
            TextView userActionDesc = (TextView) ViewBindings.findChildViewById(view, id);
            if (userActionDesc == null) {
                break missingId;
            }

            id = R.id.user_action_title;
            TextView userActionTitle = (TextView) ViewBindings.findChildViewById(view, id);
            if (userActionTitle == null) {
                break missingId;
            }

            // The CardView cast runs only after all five children are found.
            return new UserActionDialogBinding((CardView) view, dialogActionCancel,
                    dialogActionCheck, userActionCover, userActionDesc, userActionTitle);
        }
        // For example, a missing user_action_title is reported only after the four earlier lookups
        // succeed.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
