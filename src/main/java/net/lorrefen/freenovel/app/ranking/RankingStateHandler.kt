/*
 * One callback class that does one of two jobs, picked by selector. Selector 0 renders the load
 * state of a rank's tab list. On success it fills the pager adapter and builds a tab navigator
 * with FeaturedTitleAdapter. It then binds the navigator to the pager and opens the tab that holds
 * the main view model's target rank. Any other selector takes an optional home index, and the
 * value 2 expands the top panel.
 */
package net.lorrefen.freenovel.app.ranking

import a.DimenUtils
import android.content.Context
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.elritix.domain.model.RankingSelect
import com.elritix.domain.model.RankingTab
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lorrefen.freenovel.app.featured.FeaturedTitleAdapter
import tk.ApiError
import tk.LoadLoading
import tk.LoadSuccess
import tk.LoadingState
import tk.Resource

class RankingStateHandler(val fragment: RankingFragment, val selector: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (selector) {
            0 -> {
                // For selector 0, the argument must be a Resource holding a list of RankingTab.
                val v = p1 as Resource<List<RankingTab>>
                // The pager is hidden on every state and shown again only for a success with data.
                // Loading, empty, error and a success with null data all leave it hidden.
                fragment.binding!!.rankingPager.visibility = View.GONE
                val state = v.state
                when {
                    state == LoadingState -> {
                        fragment.statusHelper.showLoading()
                    }
                    state == LoadSuccess -> {
                        val rankingsTabs = v.data
                        // A success with null data changes nothing beyond hiding the pager. The
                        // status helper keeps its previous view.
                        if (rankingsTabs != null) {
                            fragment.binding!!.rankingPager.visibility = View.VISIBLE
                            fragment.statusHelper.showContent()
                            val pagerAdapter = fragment.pagerAdapter
                            // The tabs are set and announced before the adapter is attached to the
                            // pager further down.
                            pagerAdapter.tabs = rankingsTabs
                            pagerAdapter.notifyDataSetChanged()
                            val commonNavigator = CommonNavigator(fragment.requireContext())
                            commonNavigator.adapter = FeaturedTitleAdapter(fragment, 1)
                            // The left padding is 8dp and the right padding is 30dp, each
                            // converted to pixels.
                            commonNavigator.setLeftPadding(DimenUtils.dpToPx(8).toInt())
                            commonNavigator.setRightPadding(DimenUtils.dpToPx(30).toInt())
                            fragment.binding!!.rankingTab.navigator = commonNavigator
                            // A limit of 1 keeps one page on each side of the current one built.
                            fragment.binding!!.rankingPager.offscreenPageLimit = 1
                            val viewPager2: ViewPager2 = fragment.binding!!.rankingPager
                            com.facebook.appevents.k.bindIndicator(viewPager2, fragment.binding!!.rankingTab)
                            fragment.binding!!.rankingPager.adapter = fragment.pagerAdapter
                            var index = 0
                            // The index starts at 0 and the loop never stops early, so the last
                            // matching tab wins. If the target rank is in tabs 1 and 3, index ends
                            // as 3. With no match, or no target, the first tab opens.
                            if (fragment.mainViewModel.hasTargetRank) {
                                // Select the tab that contains the requested ranking
                                rankingsTabs.forEachIndexed { i, tab ->
                                    if (tab.rankingSelectList.find { select: RankingSelect -> select.rankId == fragment.mainViewModel.targetRankId } != null) {
                                        index = i
                                    }
                                }
                            }
                            val navigator = fragment.binding!!.rankingTab.navigator
                            if (navigator != null) {
                                (navigator as CommonNavigator).onPageSelected(index)
                            }
                            fragment.binding!!.rankingPager.setCurrentItem(index, false)
                        }
                    }
                    // This state shows the status helper's empty view.
                    state == LoadLoading -> {
                        fragment.statusHelper.showEmpty()
                    }
                    state is ApiError -> {
                        val context: Context = fragment.requireContext()
                        // The error text is built from the API code and description and then shown
                        // in the error view.
                        val u = com.facebook.appevents.k.errorText(context, state.code, state.desc)
                        fragment.statusHelper.updateErrorDesc(u)
                        fragment.statusHelper.showError()
                    }
                    else -> {}
                }
            }
            else -> {
                // The value may be null. Null and any value other than 2 are ignored.
                val currentHome = p1 as Int?
                if (currentHome != null && currentHome == 2) {
                    fragment.binding!!.topPanel.setExpanded(true)
                }
            }
        }
    }
}
