/*
 * Maps each banner model to a BannerItem, copying id, image, type, target and title unchanged and
 * in order.
 */
package com.elritix.data

import com.elritix.data.network.model.BannerModel
import domain.BannerItem

internal object StoreBannerMapper : Function1<List<BannerModel>, List<BannerItem>> {
    override fun invoke(it: List<BannerModel>): List<BannerItem> {
        return it.map { data ->
            BannerItem(data.id, data.image, data.type, data.target, data.title)
        }
    }
}
