/*
 * A banner strip: bindBanners loads the banners list into the banner widget and forwards item
 * clicks with this view and the clicked banner. The layout is inflated with attachToRoot false and
 * then added by hand, so it is attached only once, on first access of binding.
 */
package net.lorrefen.freenovel.app.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.HomeRecommendBannerBinding2 as ChannelBannerBinding
import app.home.epoxy.BannerItem
import app.model.StoreRecommendBanner
import net.lorrefen.freenovel.R

class ChannelBannerItem(context: Context) : FrameLayout(context, null, 0) {

    var listener: ((recommendItem: ChannelBannerItem, bannerItem: StoreRecommendBanner) -> Unit)? = null

    private val binding = lazy { ChannelBannerBinding.bind(LayoutInflater.from(context).inflate(R.layout.channel_recommend_banner, this, false).also { addView(it) }) }

    lateinit var banners: List<StoreRecommendBanner>

    fun bindBanners() {
        with(binding.value) {
            recommendBanner.adapter.apply {
                placeholderRes = R.drawable.banner_placeholder
                errorRes = R.drawable.banner_placeholder
            }
            recommendBanner.setData(banners.map { BannerItem(it, 0) })
            // The click position indexes straight into banners. This lines up because setData
            // received one BannerItem per banner, in the same order.
            recommendBanner.setOnItemClickListener { position, _ ->
                listener?.invoke(this@ChannelBannerItem, banners[position])
            }
        }
    }
}
