/*
 * Binds a ConstraintLayout-rooted dialog layout with two text views, a ViewPager2 and a
 * MagicIndicator tab strip. bind searches five ids in order and throws on the first one missing.
 * It casts the root partway through the lookups and builds the binding once all five are found.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBinding;

public final class RewardDialogBinding implements ViewBinding {

    @NonNull
    public final AppCompatTextView dialogRewardCoin;

    @NonNull
    public final AppCompatTextView dialogRewardExchange;

    @NonNull
    public final ViewPager2 mainTypePager;

    @NonNull
    public final MagicIndicator mainTypeTab;

    @NonNull
    public final ConstraintLayout rewardDialogLayout;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The fourth parameter, a second ConstraintLayout, becomes rewardDialogLayout. The pager and
     * the indicator follow it, so the constructor's order differs from the field order.
     */
    public RewardDialogBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull ConstraintLayout constraintLayout2, @NonNull ViewPager2 viewPager2, @NonNull MagicIndicator magicIndicator) {
        this.rootView = constraintLayout;
        this.dialogRewardCoin = appCompatTextView;
        this.dialogRewardExchange = appCompatTextView2;
        this.rewardDialogLayout = constraintLayout2;
        this.mainTypePager = viewPager2;
        this.mainTypeTab = magicIndicator;
    }

    @NonNull
    public static RewardDialogBinding bind(@NonNull View view) {
        int i = R.id.dialog_reward_coin;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.dialog_reward_coin);
        if (appCompatTextView != null) {
            i = R.id.dialog_reward_exchange;
            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.dialog_reward_exchange);
            if (appCompatTextView2 != null) {
                // The cast sits after two lookups. A missing coin or exchange view is reported
                // before a wrong root type would be, and any later miss is reported only after the
                // cast has succeeded.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                i = R.id.main_type_pager;
                ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, R.id.main_type_pager);
                if (viewPager2 != null) {
                    i = R.id.main_type_tab;
                    MagicIndicator magicIndicator = (MagicIndicator) ViewBindings.findChildViewById(view, R.id.main_type_tab);
                    if (magicIndicator != null) {
                        i = R.id.reward_view;
                        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.reward_view);
                        // reward_view must resolve to a ConstraintLayout for bind to reach the
                        // constructor.
                        if (constraintLayout2 != null) {
                            // the root layout is exposed both as the root and as rewardDialogLayout
                            return new RewardDialogBinding(constraintLayout, appCompatTextView, appCompatTextView2, constraintLayout, viewPager2, magicIndicator);
                        }
                    }
                }
            }
        }
        // Example: if both text views and the pager are found but main_type_tab is not, i holds
        // R.id.main_type_tab, and the message ends with that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
