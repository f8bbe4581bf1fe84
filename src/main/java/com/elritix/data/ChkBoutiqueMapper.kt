/*
 * Applies the same p0 conversion to every SelectedRecommendModel, producing BoutiqueItem values in
 * the input order and count.
 */
package com.elritix.data

import com.facebook.appevents.p0
import com.elritix.data.network.model.SelectedRecommendModel
import model.BoutiqueItem

internal object ChkBoutiqueMapper :
    (List<SelectedRecommendModel>) -> List<BoutiqueItem> {
    override fun invoke(
        p1: List<SelectedRecommendModel>
    ): List<BoutiqueItem> = p1.map { it.p0() }
}
