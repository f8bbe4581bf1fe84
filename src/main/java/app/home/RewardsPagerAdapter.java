package app.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.f1_2;
import androidx.lifecycle.y_2;

import app.activitycenter.BookListFragment;

import net.lorrefen.freenovel.app.rewards.mission.MissionFragment;

import pager.FragmentAdapter;

public final class RewardsPagerAdapter extends FragmentAdapter {
    public RewardsPagerAdapter(f1_2 fragmentManager, y_2 lifecycle) {
        super(fragmentManager, lifecycle);
    }

    /**
     * Position 1 is the book list. Every other position, including 0, gets the mission page.
     */
    @Override
    public final Fragment createFragment(int position) {
        if (position == 1) {
            return new BookListFragment();
        }
        return new MissionFragment();
    }

    /**
     * Must stay in step with the positions createFragment handles.
     */
    @Override
    public final int getItemCount() {
        return 2;
    }
}
