/*
 * Builds PurchaseWithBanner by converting every product with i_2.j0 and the banner with i_2.e0; a
 * null banner stays null without calling e0.
 */
package com.elritix.data

import domain.PurchaseWithBanner
import com.elritix.data.network.model.PurchaseWithBannerModel

internal object GetProductListWithBannerMapper : (PurchaseWithBannerModel) -> PurchaseWithBanner {
    override fun invoke(it: PurchaseWithBannerModel): PurchaseWithBanner = PurchaseWithBanner(
        it.products.map { product -> com.facebook.appevents.i_2.j0(product) },
        it.banner?.let { banner -> com.facebook.appevents.i_2.e0(banner) }
    )
}
