/*
 * Supplies the two pages of a ViewPager2 by creating a fresh Fragment for each position.
 */
package app.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import app.activitycenter.BookListFragment;

import net.lorrefen.freenovel.app.rewards.mission.MissionFragment;

import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class RewardsPagerAdapter extends FragmentStateAdapter {
    public RewardsPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public final Fragment createFragment(int position) {
        // Position 0, and any other value besides 1, falls through to MissionFragment.
        if (position == 1) {
            return new BookListFragment();
        }
        return new MissionFragment();
    }

    @Override
    public final int getItemCount() {
        // Must agree with the positions createFragment handles.
        return 2;
    }
}
