/*
 * Handles each emitted channel list by building the featured screen from it. The entry keyed
 * "home" is renamed to a localized label, the list becomes the feature adapter's data, and the
 * view pager is then given that adapter. A tab strip is shown and linked to the pager only when
 * there are at least two channels; otherwise it is hidden.
 */
package net.lorrefen.freenovel.app.featured

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import models.ChannelItem
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lorrefen.freenovel.R
import utils.ToastUtils

internal class FeaturedFragmentEnsureSubscribe1(private val fragment: FeaturedFragment) : (List<ChannelItem>) -> Unit {
    override fun invoke(p1: List<ChannelItem>) {
        p1!!
        p1.joinToString(",")
        // to home fragment
        p1.firstOrNull { it.key == "home" }?.name = fragment.getString(R.string.featured_home)

        // init adapter
        fragment.featureAdapter.data = p1
        // hide types when only one value
        if (p1.size > 1) {
            fragment.binding.mainTypeTab.visibility = View.VISIBLE

            // A fresh navigator is built on each emission and replaces the previous one.
            CommonNavigator(fragment.requireContext()).apply {
                adapter = FeaturedFragmentEnsureSubscribeNavigator(
                    fragment,
                    0
                )
                // Converts 4dp with the system display metrics, for example 8px at density 2.0.
                leftPadding = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    4f,
                    Resources.getSystem().displayMetrics
                ).toInt()
                fragment.binding.mainTypeTab.navigator = this
            }

            ToastUtils.bind(fragment.binding.mainTypePager, fragment.binding.mainTypeTab)
        } else {
            fragment.binding.mainTypeTab.visibility = View.GONE
        }

        // init view pager
        fragment.binding.mainTypePager.apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            offscreenPageLimit = 1
            adapter = fragment.featureAdapter
            // This runs after the adapter is set, because the pager has no pages to jump to before
            // that.
            setCurrentItem(fragment.mMainViewModel.defaultPosition(), false)
        }
    }

}
