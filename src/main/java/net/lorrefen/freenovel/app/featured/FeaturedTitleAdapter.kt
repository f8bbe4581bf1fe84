/*
 * Builds the tab titles and the underline indicator for a CommonNavigator tab strip. The integer
 * type picks the host screen that supplies titles and styling: 0 is FeaturedFragment channels, 1
 * is RankingFragment tabs, 2 is any TabTitlesHolder, and any other value is
 * GiftsReminderFragmentDialog. getCount and getTitleView must read the same host, since the
 * navigator asks for indexes below the count. Each title view sends clicks to a
 * CommentActionListener with its index, the fragment and a code that differs per type (3, 4, 8 or
 * 9).
 */
package net.lorrefen.freenovel.app.featured

import android.content.Context
import android.graphics.Color
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.comment.CommentActionListener
import net.lorrefen.freenovel.app.gift.GiftTitleView
import net.lorrefen.freenovel.app.gift.GiftsReminderFragmentDialog
import net.lorrefen.freenovel.app.ranking.RankingFragment
import net.lorrefen.freenovel.widgets.TextSizeTransitionPageTitleView
import tabs.TabTitlesHolder
import utils.DimenUtils

/**
 * fragment must be the class its type expects, or the casts below throw.
 */
class FeaturedTitleAdapter(val fragment: Fragment, val type: Int) : CommonNavigatorAdapter() {
    override fun getCount() = when (type) {
        // The count is read fresh from the view model's channel list on each call, not cached.
        0 -> with(fragment as FeaturedFragment) { welfareViewModel.value.channels.size }
        1 -> with(fragment as RankingFragment) { pagerAdapter.tabs.size }
        2 -> (fragment as TabTitlesHolder).titles.size
        else -> (fragment as GiftsReminderFragmentDialog).titles.size
    }

    /**
     * index runs from 0 to getCount() - 1, and the lists are indexed directly, so an index past
     * the current list throws.
     */
    override fun getTitleView(context: Context, index: Int): IPagerTitleView? = when (type) {
        0 -> {
            TextSizeTransitionPageTitleView(context).apply {
                text = with(fragment as FeaturedFragment) { welfareViewModel.value.channels[index].name }
                normalColor = Color.parseColor("#333333")
                selectedColor = Color.parseColor("#000000")
                // The text grows from 16 to 20 as the tab becomes selected, and textSize starts at
                // the unselected size.
                normalTextSize = 16f
                selectedTextSize = 20f
                textSize = 16f
                paint.isFakeBoldText = true
                // 12dp of horizontal padding on each side, converted to pixels and truncated to
                // Int.
                setPadding(DimenUtils.dpToPx(12f).toInt(), 0, DimenUtils.dpToPx(12f).toInt(), 0)
                setOnClickListener(CommentActionListener(index, 3, fragment))
            }
        }
        1 -> {
            TextSizeTransitionPageTitleView(context).apply {
                val tab = with(fragment as RankingFragment) { pagerAdapter.tabs[index] }
                text = tab.rankGroupTitle
                normalColor = ContextCompat.getColor(context, R.color.color_333333)
                // Normal and selected colors use the same resource, so only the size change and
                // stressIfSelected mark the selected tab.
                selectedColor = ContextCompat.getColor(context, R.color.color_333333)
                normalTextSize = 16f
                selectedTextSize = 18f
                textSize = 16f
                stressIfSelected = true
                setPadding(DimenUtils.dpToPx(12f).toInt(), 0, DimenUtils.dpToPx(12f).toInt(), 0)
                setOnClickListener(CommentActionListener(index, 4, fragment))
                // Only the first tab gets a fixed view id, so it can be found by that id; the
                // other tabs keep no id.
                if (index == 0) {
                    id = R.id.featured_title_ranking
                }
            }
        }
        2 -> {
            // Padding of 20dp, computed once and used on both sides.
            val padding = DimenUtils.dpToPx(20f).toInt()
            SimplePagerTitleView(context).apply {
                text = (fragment as TabTitlesHolder).titles[index]
                textSize = 16f
                normalColor = Color.parseColor("#333333")
                setPadding(padding, 0, padding, 0)
                // Selected titles take the accent color, the same color the indicator uses.
                selectedColor = ContextCompat.getColor(context, R.color.colorAccent)
                setOnClickListener(CommentActionListener(index, 8, fragment))
            }
        }
        else -> {
            with(fragment as GiftsReminderFragmentDialog) {
                // GiftTitleView also receives the dialog, and its colors come from the dialog's
                // normalColor and selectedColor rather than fixed values.
                GiftTitleView(context, fragment).apply {
                    val padding = DimenUtils.dpToPx(16f).toInt()
                    paint.isFakeBoldText = true
                    text = titles[index]
                    textSize = 16f
                    normalColor = fragment.normalColor
                    setPadding(padding, 0, padding, 0)
                    selectedColor = fragment.selectedColor
                    setOnClickListener(CommentActionListener(index, 9, fragment))
                }
            }
        }
    }

    /**
     * All four indicators use MODE_EXACTLY, so lineWidth fixes the bar width instead of following
     * the title width. They differ only in size, corner radius, yOffset and the end interpolator's
     * factor.
     */
    override fun getIndicator(context: Context) = when (type) {
        0 -> {
            LinePagerIndicator(context).apply {
                mode = LinePagerIndicator.MODE_EXACTLY
                lineHeight = DimenUtils.dpToPx(8f)
                lineWidth = DimenUtils.dpToPx(32f)
                roundRadius = DimenUtils.dpToPx(2f)
                // Only type 0 sets a yOffset, -4dp, with a taller 8dp bar.
                yOffset = DimenUtils.dpToPx(-4f)
                // Separate interpolators make the start and end edges of the bar move at different
                // rates during a swipe. Factor 4 slows the end edge more than the factor 2 used by
                // type 2 and the default.
                startInterpolator = AccelerateInterpolator()
                endInterpolator = DecelerateInterpolator(4f)
                setColors(ContextCompat.getColor(context, R.color.colorAccent))
            }
        }
        1 -> {
            LinePagerIndicator(context).apply {
                mode = LinePagerIndicator.MODE_EXACTLY
                // Type 1 draws a 4dp by 24dp bar with the same interpolators as type 0.
                lineHeight = DimenUtils.dpToPx(4f)
                lineWidth = DimenUtils.dpToPx(24f)
                roundRadius = DimenUtils.dpToPx(2f)
                startInterpolator = AccelerateInterpolator()
                endInterpolator = DecelerateInterpolator(4f)
                setColors(ContextCompat.getColor(context, R.color.colorAccent))
            }
        }
        2 -> {
            LinePagerIndicator(context).apply {
                mode = LinePagerIndicator.MODE_EXACTLY
                // Type 2 draws the thinnest bar, 3dp, with a 1dp corner radius.
                lineHeight = DimenUtils.dpToPx(3f)
                lineWidth = DimenUtils.dpToPx(24f)
                roundRadius = DimenUtils.dpToPx(1f)
                startInterpolator = AccelerateInterpolator()
                endInterpolator = DecelerateInterpolator(2f)
                setColors(ContextCompat.getColor(context, R.color.colorAccent))
            }
        }
        else -> {
            LinePagerIndicator(context).apply {
                mode = LinePagerIndicator.MODE_EXACTLY
                // The gifts dialog draws a 4dp by 20dp bar.
                lineHeight = DimenUtils.dpToPx(4f)
                lineWidth = DimenUtils.dpToPx(20f)
                roundRadius = DimenUtils.dpToPx(2f)
                startInterpolator = AccelerateInterpolator()
                endInterpolator = DecelerateInterpolator(2f)
                setColors(ContextCompat.getColor(context, R.color.colorAccent))
            }
        }
    }
}
