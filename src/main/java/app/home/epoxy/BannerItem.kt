/*
 * Adapts a StoreRecommendBanner to the BannerItem type from app.decoration2, giving its desc as
 * title and the banner as item for every type value.
 */
package app.home.epoxy

import app.model.StoreRecommendBanner
import app.decoration2.BannerItem as BannerData

class BannerItem(val banner: StoreRecommendBanner, val type: Int) : BannerData {
    override fun getTitle(): String = when (type) {
        0 -> banner.desc
        else -> banner.desc
    }

    override fun getItem(): Any = when (type) {
        0 -> banner
        else -> banner
    }
}
