/*
 * Binds the check-in success dialog's layout, either inflated here from checkin_success_frag or
 * already inflated by the caller: bind casts the root to LinearLayout and finds the reward text,
 * confirm button and close button, failing with a NullPointerException that names any id that is
 * missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;

/** The check-in success dialog (layout checkin_success_frag). */
public final class CheckinSuccessFragBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView rewardText;
    @NonNull
    public final TextView confirmButton;
    @NonNull
    public final View closeButton;

    private CheckinSuccessFragBinding(LinearLayout rootView, TextView rewardText, TextView confirmButton, View closeButton) {
        this.rootView = rootView;
        this.rewardText = rewardText;
        this.confirmButton = confirmButton;
        this.closeButton = closeButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckinSuccessFragBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding the view afterwards keeps the parent's layout
        // params while letting the binding wrap the inflated root; attachToParent true with a null
        // parent throws at addView.
        View root = inflater.inflate(R.layout.checkin_success_frag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckinSuccessFragBinding bind(@NonNull View rootView) {
        // closeButton is kept as a plain View, so any view type in the layout fits there; the
        // TextView casts throw ClassCastException if reward_text or confirm_button is of another
        // type.
        return new CheckinSuccessFragBinding((LinearLayout) rootView,
                (TextView) find(rootView, R.id.reward_text),
                (TextView) find(rootView, R.id.confirm_button),
                (View) find(rootView, R.id.close_button));
    }

    private static View find(View rootView, int id) {
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
