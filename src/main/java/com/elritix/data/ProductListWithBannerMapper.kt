/*
 * Combines converted products with an optional banner: every product goes through j0, while the
 * banner goes through e0 only when present and otherwise stays null.
 */
package com.elritix.data

import com.facebook.appevents.e0
import com.facebook.appevents.j0
import com.elritix.data.network.model.PurchaseWithBannerModel
import model.PurchaseWithBanner

internal object ProductListWithBannerMapper :
    (PurchaseWithBannerModel) -> PurchaseWithBanner {
    override fun invoke(p1: PurchaseWithBannerModel): PurchaseWithBanner =
        PurchaseWithBanner(p1.products.map { it.j0() }, p1.banner?.e0())
}
