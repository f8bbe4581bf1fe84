/*
 * Shows a horizontal strip of top tags from recommend.topTags, where only one tag is selected.
 * bindTags rebuilds the tabs, selects the first, reports its link to listener at once and scrolls
 * back to the start. A tap goes to onTagClick, which moves the selection, reports the tapped tag's
 * link and scrolls that tag toward the middle. listener must be set before bindTags to receive the
 * first tag's link. Each tab is cast to TextView, so the tab layout's root must be one.
 */
package net.lorrefen.freenovel.app.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.forEachIndexed
import app.binding.RecommendHomeTopTagBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.model.StoreRecommend
import app.model.TopTag
import net.lorrefen.freenovel.R
import util.DimenUtils

class TopTagsNewItem(context: Context) : FrameLayout(context, null, 0) {
    companion object {
        const val DEFAULT_ID = 0

        fun scrollToStart(item: TopTagsNewItem) {
            item.binding.tagScroll.smoothScrollTo(0, 0)
        }

        fun scrollToOffset(item: TopTagsNewItem, targetX: Int) {
            item.binding.tagScroll.smoothScrollTo(targetX, 0)
        }

        // Selects the clicked tag, reports it and scrolls it towards the center
        fun onTagClick(view: View, item: TopTagsNewItem, tag: TopTag, size: View) {
            // A tap on the already selected tag only records the click.
            if (view.isSelected) {
                SensorsDataAutoTrackHelper.trackViewOnClick(size)
                return
            }
            val i = item.binding.tagContainer.indexOfChild(view)
            item.binding.tagContainer.forEachIndexed { index, newView ->
                if (i == index) {
                    newView.isSelected = true;
                    (newView as TextView).paint.isFakeBoldText = true
                    item.listener?.invoke(tag.appLink)
                } else {
                    newView.isSelected = false;
                    (newView as TextView).paint.isFakeBoldText = false
                }
            }


            // This centers the tag in the scroll view. For example, a left of 400, a dpToPx(20) of
            // 40, a width of 100 and a scroll width of 600 give 400 + 40 + 50 - 300 = 190.
            val targetX =
                view.left + DimenUtils.dpToPx(20).toInt() + view.width / 2 - item.binding.tagScroll.width / 2

            if (item.binding.tagScroll.x != targetX.toFloat()) {
                // The scroll is posted so it runs after any pending layout.
                item.post { scrollToOffset(item, targetX) }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(size)
        }
    }

    lateinit var recommend: StoreRecommend

    /** Called with the link of the selected tag */
    var listener: ((appLink: String) -> Unit)? = null

    private val binding: RecommendHomeTopTagBinding by lazy {
        RecommendHomeTopTagBinding.bind(
            View.inflate(
                context, R.layout.recommend_home_top_tag, this
            )
        )
    }

    fun bindTags() {
        binding.tagContainer.removeAllViews()
        recommend.topTags.forEach { tag ->
            val tab = LayoutInflater.from(context)
                .inflate(R.layout.item_home_toptag_new, binding.tagContainer, false)
            tab.findViewById<TextView>(R.id.tv_tag).text = tag.tagName
            tab.setOnClickListener { view ->
                onTagClick(tab, this, tag, view)
            }
            binding.tagContainer.addView(tab)
        }
        binding.tagContainer.isSelected = false
        if (binding.tagContainer.childCount != 0) {
            binding.tagContainer.getChildAt(0).isSelected = true
            (binding.tagContainer.getChildAt(0) as TextView).paint.isFakeBoldText = true
            // The first tag is reported on every bind, not only on taps.
            listener?.invoke(recommend.topTags[0].appLink)
        }
        // The reset is posted so it runs after the new tabs are laid out.
        post {
            scrollToStart(this)
        }
    }
}
