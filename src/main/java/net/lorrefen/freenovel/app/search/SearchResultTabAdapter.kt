/*
 * Feeds the search result tab strip with one TextSizeTransitionPageTitleView per SortItem, in the
 * order of sorts, plus one accent-coloured line indicator. Each title's click listener is a
 * CommentActionListener built from the tab position, the value 6 and the owning fragment.
 */
package net.lorrefen.freenovel.app.search

import android.content.Context
import android.graphics.Color
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import app.model.SortItem
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.comment.CommentActionListener
import net.lorrefen.freenovel.widgets.TextSizeTransitionPageTitleView
import util.DimenUtils

class SearchResultTabAdapter(private val sorts: ArrayList<SortItem>, private val fragment: SearchResultFragment) : CommonNavigatorAdapter() {

    override fun getCount(): Int {
        return sorts.size
    }

    /**
     * The navigator passes index in the range 0 until getCount(), so sorts must not shrink between
     * the count and this call.
     */
    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        return TextSizeTransitionPageTitleView(context).apply {
            text = sorts[index].name // 设置文本
            // Normal and selected colour and size are identical, so only stressIfSelected and the
            // indicator set the chosen tab apart.
            normalColor = Color.parseColor("#333333")
            selectedColor = Color.parseColor("#333333")
            normalTextSize = 14f
            selectedTextSize = 14f
            stressIfSelected = true
            textSize = 14f
            setPadding(DimenUtils.dpToPx(10f).toInt(), 0, DimenUtils.dpToPx(10f).toInt(), 0)
            // 点击
            setOnClickListener(CommentActionListener(index, 6, fragment))
        }
    }

    override fun getIndicator(context: Context): LinePagerIndicator {
        // MODE_EXACTLY draws the line at the fixed 20dp lineWidth under every tab, whatever the
        // title's width, 2dp tall with 2dp rounded ends.
        return LinePagerIndicator(context).apply {
            mode = LinePagerIndicator.MODE_EXACTLY
            lineHeight = DimenUtils.dpToPx(2.0f)
            lineWidth = DimenUtils.dpToPx(20.0f)
            roundRadius = DimenUtils.dpToPx(2.0f)
            startInterpolator = AccelerateInterpolator()
            endInterpolator = DecelerateInterpolator(4.0f)
            setColors(ContextCompat.getColor(context, R.color.colorAccent))
        }
    }
}
