/*
 * Binds a check-in success dialog layout, rooted in a LinearLayoutCompat, to typed references for
 * a close button, a title, a reward text and a container named watchAdParent. bind walks seven
 * child IDs in a set order, and each missing one breaks out of the labeled block with its ID. The
 * shared tail turns that ID into a resource name and throws. Three of the seven are required
 * without being kept in a field, so the layout must still contain them. getRoot returns the root
 * passed to bind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import net.lorrefen.freenovel.R;
import net.lorrefen.freenovel.weight.CustomDrawableTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckinSuccessDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final TextView successTitle;

    /**
     * Holds the view found under success_title_reward, not the one under checkin_success_reward.
     */
    @NonNull
    public final CustomDrawableTextView rewardTitle;

    @NonNull
    public final LinearLayout watchAdParent;

    public CheckinSuccessDialogBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatImageView closeButton, @NonNull TextView successTitle,
            @NonNull CustomDrawableTextView rewardTitle, @NonNull LinearLayout watchAdParent) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.successTitle = successTitle;
        this.rewardTitle = rewardTitle;
        this.watchAdParent = watchAdParent;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckinSuccessDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Checked first, so when several views are missing the error names
            // checkin_success_reward.
            TextView successReward = (TextView) ViewBindings.findChildViewById(rootView, R.id.checkin_success_reward);
            if(successReward == null) {
                id = R.id.checkin_success_reward;
                break missingId;
            }
            AppCompatImageView closeButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.dialog_close);
            if(closeButton == null) {
                id = R.id.dialog_close;
                break missingId;
            }
            ConstraintLayout layoutBox = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.layout_box);
            if(layoutBox == null) {
                id = R.id.layout_box;
                break missingId;
            }
            // Each lookup casts before the null test, so a view under this ID of another class
            // fails with ClassCastException instead of the missing-view message.
            LottieAnimationView lottieView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.lottie_view);
            if(lottieView == null) {
                id = R.id.lottie_view;
                break missingId;
            }
            TextView successTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.success_title);
            if(successTitle == null) {
                id = R.id.success_title;
                break missingId;
            }
            CustomDrawableTextView successTitleReward = (CustomDrawableTextView) ViewBindings.findChildViewById(rootView, R.id.success_title_reward);
            if(successTitleReward == null) {
                id = R.id.success_title_reward;
                break missingId;
            }
            LinearLayout watchAdParent = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.watch_ad_parent);
            if(watchAdParent == null) {
                id = R.id.watch_ad_parent;
                break missingId;
            }
            // Arguments follow constructor order, so the view from success_title_reward becomes
            // rewardTitle. The root cast requires a LinearLayoutCompat.
            return new CheckinSuccessDialogBinding((LinearLayoutCompat) rootView, closeButton, successTitle, successTitleReward, watchAdParent);
        }
        // getResourceName yields the full package:type/entry name, so the message identifies which
        // layout ID is absent. The NullPointerException reaches the caller in place of a null
        // binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
