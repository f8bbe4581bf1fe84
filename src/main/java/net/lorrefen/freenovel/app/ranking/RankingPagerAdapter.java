package net.lorrefen.freenovel.app.ranking;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.f1_2;
import androidx.lifecycle.y_2;

import com.elritix.domain.model.RankingTab;

import java.util.List;

import kotlin.Pair;

import pager.FragmentPageAdapter;

/**
 * Creates one ranking page per tab; tabs must be set before the pager asks for items.
 */
public final class RankingPagerAdapter extends FragmentPageAdapter {
    public List<RankingTab> tabs;

    @Override
    public final Fragment createFragment(int i2) {
        int i3 = RankingFragment2.STATIC_FLAG;
        Pair[] pairArr = new Pair[1];
        // The position must be a valid index into tabs.
        int rankGroupId = ((RankingTab) this.tabs.get(i2)).getRankGroupId();
        Fragment fragment = new RankingFragment2();
        Integer valueOf = Integer.valueOf(rankGroupId);
        // The page receives its rank group id under the "rank_group_id" argument key.
        pairArr[0] = new Pair<>("rank_group_id", valueOf);
        fragment.setArguments(androidx.core.os.k.b(pairArr));
        return fragment;
    }

    @Override
    public final int getItemCount() {
        // The page count follows the tab list size.
        return this.tabs.size();
    }

    public RankingPagerAdapter(f1_2 fragmentManager, y_2 lifecycle) {
        super(fragmentManager, lifecycle);
    }
}
