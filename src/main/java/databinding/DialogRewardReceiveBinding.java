/*
 * Binds an already inflated reward-received dialog: bind casts the root to LinearLayout and finds
 * the reward and title texts plus the close and confirm views, throwing a NullPointerException
 * that names any missing id.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;

/** The reward-received dialog (layout dialog_reward_receive). */
public final class DialogRewardReceiveBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView rewardTv;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final View closeButton;
    @NonNull
    public final View confirmButton;

    private DialogRewardReceiveBinding(LinearLayout rootView, TextView rewardTv, TextView titleTv, View closeButton, View confirmButton) {
        this.rootView = rootView;
        this.rewardTv = rewardTv;
        this.titleTv = titleTv;
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRewardReceiveBinding bind(@NonNull View rootView) {
        // Only the two texts are cast; close_button and confirm_button stay plain Views, so their
        // widget class in the layout is free. There is no inflate method, so the root must come
        // from the caller.
        return new DialogRewardReceiveBinding((LinearLayout) rootView,
                (TextView) find(rootView, R.id.reward_tv),
                (TextView) find(rootView, R.id.title_tv),
                find(rootView, R.id.close_button),
                find(rootView, R.id.confirm_button));
    }

    private static View find(View rootView, int id) {
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
