/*
 * Shows a pager of two pages under a tab strip, and the toolbar's back arrow finishes the screen.
 * onCreate inflates the layout and gives the pager a RewardsPagerAdapter. It then builds a
 * CommonNavigator whose adapter makes one title view per entry of titles plus a short
 * accent-coloured line indicator, and last hands the pager and the tab strip to bindIndicator. The
 * companion builds the opening intent with a "source" extra, and start passes an empty source to
 * it.
 */
package net.lorrefen.freenovel.app.rewards

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import app.binding.RewardsPagerBinding
import app.home.RewardsPagerAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lorrefen.freenovel.BaseActivity
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.widgets.TextSizeTransitionPageTitleView
import util.DimenUtils

/**
 * The rewards (welfare) screen: a pager of the mission page and the activity center, with a tab
 * title each.
 */
class RewardsActivity : BaseActivity() {

    lateinit var binding: RewardsPagerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated with no parent, and setContentView then makes its root the
        // activity's content.
        binding = RewardsPagerBinding.bind(layoutInflater.inflate(R.layout.rewards_pager, null))
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.rewardsPager.adapter = RewardsPagerAdapter(supportFragmentManager, lifecycle)
        // The order here must match the pager adapter's pages, because tapping title i sets the
        // pager's current item to i.
        val titles = listOf(getString(R.string.pay_rewards_tab_missions), getString(R.string.pay_rewards_tab_events))
        binding.rewardsTab.navigator = CommonNavigator(this).apply {
            adapter = object : CommonNavigatorAdapter() {
                // One tab per title, so there are two here; adding a page to the pager needs a
                // title added to this list as well.
                override fun getCount(): Int = titles.size

                override fun getTitleView(context: Context, index: Int): IPagerTitleView =
                    TextSizeTransitionPageTitleView(context).apply {
                        text = titles[index]
                        normalColor = Color.parseColor("#999999")
                        selectedColor = Color.parseColor("#333333")
                        // A title grows from 16 to 18 when selected and returns to 16 when another
                        // tab is chosen.
                        normalTextSize = 16f
                        selectedTextSize = 18f
                        stressIfSelected = true
                        setPadding(DimenUtils.dpToPx(10f).toInt(), 0, DimenUtils.dpToPx(10f).toInt(), 0)
                        setOnClickListener { binding.rewardsPager.currentItem = index }
                    }

                override fun getIndicator(context: Context): LinePagerIndicator =
                    LinePagerIndicator(context).apply {
                        // In this mode the line keeps the fixed 20dp width set below instead of
                        // spanning the title's width.
                        mode = LinePagerIndicator.MODE_EXACTLY
                        lineHeight = DimenUtils.dpToPx(2.0f)
                        lineWidth = DimenUtils.dpToPx(20.0f)
                        roundRadius = DimenUtils.dpToPx(2.0f)
                        // The two interpolators move the line's two ends at different rates while
                        // the pager scrolls between tabs.
                        startInterpolator = AccelerateInterpolator()
                        endInterpolator = DecelerateInterpolator(4.0f)
                        setColors(ContextCompat.getColor(context, R.color.colorAccent))
                    }
            }
        }
        com.facebook.appevents.k.bindIndicator(binding.rewardsPager, binding.rewardsTab)
    }

    companion object {
        /** The screen's intent; [source] names the place that opened it. */
        @JvmStatic
        fun getIntent(context: Context, source: String): Intent =
            Intent(context, RewardsActivity::class.java).putExtra("source", source)

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(getIntent(context, ""))
        }
    }
}
