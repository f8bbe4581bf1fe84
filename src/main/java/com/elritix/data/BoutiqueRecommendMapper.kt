/*
 * Turns each SelectedRecommendModel into a BoutiqueItem through p0, one output per element in the
 * same order.
 */
package com.elritix.data

import com.facebook.appevents.p0
import com.elritix.data.network.model.SelectedRecommendModel
import model.BoutiqueItem

internal object BoutiqueRecommendMapper :
    (List<SelectedRecommendModel>) -> List<BoutiqueItem> {
    override fun invoke(
        p1: List<SelectedRecommendModel>
    ): List<BoutiqueItem> = p1.map { it.p0() }
}
