/*
 * A banner carousel view. bindBanners loads the banners list into the banner widget and reports
 * clicks. handleEvent turns events 5 and 6 into visibleChangeListener calls for the banner
 * currently on screen. binding inflates and attaches to this view on first access. banners must be
 * set before bindBanners runs or a 5 or 6 event arrives.
 */
package net.lorrefen.freenovel.app.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.HomeRecommendBannerBinding
import app.home.epoxy.BannerItem
import java.util.Objects
import app.model.StoreRecommendBanner
import net.lorrefen.freenovel.R

class HomeBannerItem(context: Context) : FrameLayout(context, null, 0) {

    var listener: ((recommendItem: HomeBannerItem, bannerItem: StoreRecommendBanner) -> Unit)? = null

    var visibleChangeListener: ((bannerItem: StoreRecommendBanner, realPosition: Int, visible: Boolean) -> Unit)? =
        null

    /**
     * Added to the widget's index before it is reported as realPosition; for example, the banner
     * at index 2 with an offset of 10 is reported as 12.
     */
    var positionOffset = 0

    private val binding = lazy { HomeRecommendBannerBinding.inflate(LayoutInflater.from(context), this, true) }

    lateinit var banners: List<StoreRecommendBanner>

    /**
     * Read live from the widget, so each event reports whichever banner is showing at that moment.
     * Because it indexes banners directly, banners must have more than currentIndex entries.
     */
    private val currentBannerPosition: Int
        get() = binding.value.banner.currentIndex

    fun logBinding() {
        val root = binding.value.root
        System.identityHashCode(this)
        Objects.toString(root)
    }

    // Events 5 and 6 report the banner at the current index as shown or hidden
    fun handleEvent(event: Int) {
        when (event) {
            3 -> {
                Objects.toString(binding.value.root)
            }
            4 -> {
                Objects.toString(binding.value.root)
            }
            5 -> {
                Objects.toString(binding.value.root)
                visibleChangeListener?.invoke(
                    banners[currentBannerPosition],
                    positionOffset + currentBannerPosition,
                    true
                )
            }
            6 -> {
                Objects.toString(binding.value.root)
                visibleChangeListener?.invoke(
                    banners[currentBannerPosition],
                    positionOffset + currentBannerPosition,
                    false
                )
            }
            else -> return
        }
    }

    fun bindBanners() {
        with(binding.value) {
            banner.adapter.apply {
                placeholderRes = R.drawable.banner_placeholder
                errorRes = R.drawable.banner_placeholder
            }
            banner.setData(banners.map { BannerItem(it, 1) })
            // Click positions index banners directly, which matches because setData received one
            // BannerItem per banner, in order.
            binding.value.banner.setOnItemClickListener { position, _ ->
                listener?.invoke(this@HomeBannerItem, banners[position])
            }
        }
    }
}
