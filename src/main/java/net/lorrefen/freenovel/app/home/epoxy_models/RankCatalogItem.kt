/*
 * Shows a horizontal strip of rank tabs where only one is selected. Callers set list, index and
 * listener, then call bindTitles, which rebuilds one tab per RankTitle, selects the flagged one
 * and scrolls to it. A tap goes to onItemClick, which moves the selection and passes index and the
 * tapped RankTitle to listener. Each child of homeRankContainer is cast to TextView, so the tab
 * layout's root must be a TextView.
 */
package net.lorrefen.freenovel.app.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.forEachIndexed
import app.binding.HomeRankBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.model.RankTitle
import net.lorrefen.freenovel.R
import util.DimenUtils

class RankCatalogItem(context: Context) : FrameLayout(context, null, 0) {
    companion object {
        const val DEFAULT_ID = 0

        // Selects the clicked tab, deselects the others and reports the new selection
        fun onItemClick(view: View, item: RankCatalogItem, size: View) {
            // Tapping the already selected tab still records the click, but it changes nothing and
            // does not call listener.
            if (view.isSelected) {
                SensorsDataAutoTrackHelper.trackViewOnClick(size)
                return
            }
            // The child position matches the position in list because bindTitles adds one tab per
            // entry, in order. A view that is not in the container gives -1, which deselects every
            // tab.
            val i = item.binding.homeRankContainer.indexOfChild(view)
            item.binding.homeRankContainer.forEachIndexed { index, newView ->
                if (i == index) {
                    newView.isSelected = true;
                    (newView as TextView).paint.isFakeBoldText = true
                    item.listener?.invoke(item.index, item.list[index])
                } else {
                    newView.isSelected = false;
                    (newView as TextView).paint.isFakeBoldText = false
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(size)
        }
    }

    lateinit var list: List<RankTitle>

    var listener: ((index: Int, rankTitle: RankTitle) -> Unit)? = null

    var index: Int = 0

    private val binding: HomeRankBinding by lazy {
        HomeRankBinding.bind(
            View.inflate(
                context,
                R.layout.home_rank,
                this
            )
        )
    }

    fun bindTitles() {
        binding.homeRankContainer.removeAllViews()
        list.forEach {
            val tab = LayoutInflater.from(context)
                .inflate(R.layout.item_home_rank_title, binding.homeRankContainer, false)
            tab.findViewById<TextView>(R.id.tv_tag).text = it.rankName
            tab.setOnClickListener { view ->
                onItemClick(tab, this, view)
            }
            binding.homeRankContainer.addView(tab)
        }

        binding.homeRankContainer.isSelected = false
        if (binding.homeRankContainer.childCount != 0) {
            // If no entry is flagged, indexOfFirst returns -1 and the first tab is selected.
            // Unlike a tap, this initial selection does not call listener.
            val selectedIndex = list.indexOfFirst { it.selected }.coerceAtLeast(0)
            val selectedView = (binding.homeRankContainer.getChildAt(selectedIndex) as TextView)
            selectedView.isSelected = true
            selectedView.paint.isFakeBoldText = true
            val rankScroll = binding.rankScroll
            // The scroll is posted so it runs after layout, when left holds the tab's real
            // position. For example, a left of 300 and a dpToPx(20) of 40 scroll to x 340.
            rankScroll.post {
                rankScroll.scrollTo(
                    (selectedView.left + DimenUtils.dpToPx(20)).toInt(),
                    0
                )
            }
        }
    }
}
