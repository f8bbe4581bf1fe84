/*
 * Binds a rewards screen made of a toolbar, a tab indicator and a ViewPager2 inside a
 * CoordinatorLayout root. bind looks up the pager, tab strip, toolbar and app bar in that order,
 * and throws with the name of the first missing id. The app bar must exist but is not exposed as a
 * field.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class RewardsPagerBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final ViewPager2 rewardsPager;

    @NonNull
    public final MagicIndicator rewardsTab;

    @NonNull
    public final Toolbar toolbar;

    public RewardsPagerBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ViewPager2 rewardsPager, @NonNull MagicIndicator rewardsTab,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.rewardsPager = rewardsPager;
        this.rewardsTab = rewardsTab;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static RewardsPagerBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so after a break it names the missing view.
        int id;
        missingId: {
            id = R.id.rewards_pager;
            ViewPager2 rewardsPager = (ViewPager2)ViewBindings.findChildViewById(rootView, id);
            if (rewardsPager == null) {
                break missingId;
            }

            id = R.id.rewards_tab;
            MagicIndicator rewardsTab = (MagicIndicator)ViewBindings.findChildViewById(rootView, id);
            if (rewardsTab == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // As in AboutBinding, the app bar id is read from another library's R class and is
            // checked only for presence.
            id = com.yalantis.ucrop.R.id.topPanel;
            AppBarLayout topPanel = (AppBarLayout)ViewBindings.findChildViewById(rootView, id);
            if (topPanel == null) {
                break missingId;
            }

            // A root that is not a CoordinatorLayout throws ClassCastException here, after all
            // four lookups succeed.
            return new RewardsPagerBinding((CoordinatorLayout) rootView, rewardsPager, rewardsTab,
                    toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
