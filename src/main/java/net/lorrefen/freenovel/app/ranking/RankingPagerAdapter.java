/*
 * A ViewPager2 adapter that shows one page per RankingTab in tabs. Each page is a new
 * RankingFragment2 whose arguments carry that tab's rank group id under the key "rank_group_id".
 */
package net.lorrefen.freenovel.app.ranking;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.elritix.domain.model.RankingTab;

import java.util.List;

import kotlin.Pair;

import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class RankingPagerAdapter extends FragmentStateAdapter {
    /**
     * The constructor does not set tabs, so it must be assigned before the pager asks for the item
     * count or for a page.
     */
    public List<RankingTab> tabs;

    @Override
    public final Fragment createFragment(int position) {
        int i3 = RankingFragment2.defaultType;
        Pair[] pairArr = new Pair[1];
        // The position indexes tabs directly, so it must stay below tabs.size(), the count
        // reported by getItemCount.
        int rankGroupId = ((RankingTab) this.tabs.get(position)).getRankGroupId();
        Fragment fragment = new RankingFragment2();
        Integer valueOf = Integer.valueOf(rankGroupId);
        pairArr[0] = new Pair<>("rank_group_id", valueOf);
        // The id goes into the fragment's arguments bundle, so the fragment reads it from its
        // arguments.
        fragment.setArguments(androidx.core.os.BundleKt.bundleOf(pairArr));
        return fragment;
    }

    @Override
    public final int getItemCount() {
        return this.tabs.size();
    }

    public RankingPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }
}
